/*
 * Holds an immutable protobuf message with a single enum field, algorithm (field 1), stored as a
 * raw int so numbers that HashType does not list still survive a parse and a re-serialize.
 * HashSpecBuilder collects the value, and buildPartial copies it into a new HashSpec; Digest uses
 * newBuilderFrom and mergeFromHashSpec to combine two specs. Parsing goes through PARSER into the
 * stream constructor, and writeTo and getSerializedSize leave out the field when it equals
 * UNKNOWN_HASH's number. equals and hashCode compare the raw number together with the unknown
 * fields.
 */
package com.google.cache.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * A finished instance does not change; only the cached initialized flag, size and hash are written
 * after construction.
 */
public final class HashSpec extends GeneratedMessageV3
    implements HashSpecOrBuilder
{
    /**
     * Mutable builder holding the raw algorithm number until buildPartial copies it into a
     * message.
     */
    public static final class HashSpecBuilder extends GeneratedMessageV3.Builder<HashSpecBuilder>
        implements HashSpecOrBuilder
    {

        @Override
        public Descriptors.Descriptor getDescriptorForType()
        {
            return DigestProto.hashSpecDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
            return DigestProto.hashSpecFieldAccessorTable.ensureFieldAccessorsInitialized(HashSpec.class, HashSpecBuilder.class);
        }

        private void maybeForceBuilderInitialization()
        {
            if (GeneratedMessageV3.alwaysUseFieldBuilders)
            {
            }
        }

        /**
         * Sets the algorithm back to 0, the same value a new builder starts with.
         */
        @Override
        public HashSpecBuilder clear()
        {
            super.clear();
            algorithm = 0;
            return this;
        }

        @Override
        public HashSpec getDefaultInstanceForType()
        {
            return HashSpec.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized()
        {
            return true;
        }

        @Override
        public HashSpec build()
        {
            HashSpec hashspec = buildPartial();
            if (hashspec.isInitialized())
            {
                return hashspec;
            } else
            {
                throw newUninitializedMessageException(hashspec);
            }
        }

        /**
         * Copies only the raw algorithm number; build adds an isInitialized check that always
         * passes for this type.
         */
        @Override
        public HashSpec buildPartial()
        {
            HashSpec hashspec = new HashSpec(this);
            hashspec.algorithm = algorithm;
            onBuilt();
            return hashspec;
        }

        @Override
        public HashSpecBuilder clone()
        {
            return super.clone();
        }

        @Override
        public HashSpecBuilder setField(Descriptors.FieldDescriptor fielddescriptor, Object obj)
        {
            return super.setField(fielddescriptor, obj);
        }

        @Override
        public HashSpecBuilder clearField(Descriptors.FieldDescriptor fielddescriptor)
        {
            return super.clearField(fielddescriptor);
        }

        @Override
        public HashSpecBuilder clearOneof(Descriptors.OneofDescriptor oneofdescriptor)
        {
            return super.clearOneof(oneofdescriptor);
        }

        @Override
        public HashSpecBuilder setRepeatedField(Descriptors.FieldDescriptor fielddescriptor, int index, Object obj)
        {
            return super.setRepeatedField(fielddescriptor, index, obj);
        }

        @Override
        public HashSpecBuilder addRepeatedField(Descriptors.FieldDescriptor fielddescriptor, Object obj)
        {
            return super.addRepeatedField(fielddescriptor, obj);
        }

        /**
         * A HashSpec takes the direct merge; any other message type goes to the superclass's
         * descriptor-based merge.
         */
        @Override
        public HashSpecBuilder mergeFrom(Message message)
        {
            if (message instanceof HashSpec)
            {
                return mergeFromHashSpec((HashSpec)message);
            } else
            {
                super.mergeFrom(message);
                return this;
            }
        }

        /**
         * Copies a nonzero algorithm and appends the source's unknown fields; the shared default
         * instance is skipped without calling onChanged.
         */
        public HashSpecBuilder mergeFromHashSpec(HashSpec hashspec)
        {
            if (hashspec == HashSpec.getDefaultInstance())
            {
                return this;
            }
            // A zero algorithm counts as unset, so merging can never reset a value: a builder
            // holding 4 keeps 4 when merged with 0 and becomes 2 when merged with 2; use
            // setAlgorithmValue(0) or clear to reset it.
            if (hashspec.algorithm != 0)
            {
                setAlgorithmValue(hashspec.getAlgorithmValue());
            }
            // Unknown fields are added to the builder's existing set rather than replacing it.
            mergeUnknownFields(hashspec.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a HashSpec and merges it in; if parsing fails partway, the fields read before the
         * failure are still merged before the error is thrown.
         */
        @Override
        public HashSpecBuilder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException
        {
            HashSpec hashspec = null;
            try
            {
                hashspec = HashSpec.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
            }
            catch (InvalidProtocolBufferException invalidprotocolbufferexception)
            {
                // The partial message travels inside the exception; unwrapIOException rethrows the
                // underlying I/O error when there is one.
                hashspec = (HashSpec)invalidprotocolbufferexception.getUnfinishedMessage();
                throw invalidprotocolbufferexception.unwrapIOException();
            }
            finally
            {
                // Whatever was parsed, even partially, is merged in.
                if (hashspec != null)
                {
                    mergeFromHashSpec(hashspec);
                }
            }
            return this;
        }

        /**
         * Stores any int without checking it against HashType; getAlgorithm maps numbers it does
         * not know to UNRECOGNIZED.
         */
        public HashSpecBuilder setAlgorithmValue(int value)
        {
            algorithm = value;
            onChanged();
            return this;
        }

        @Override
        public final HashSpecBuilder setUnknownFields(UnknownFieldSet unknownfieldset)
        {
            return super.setUnknownFields(unknownfieldset);
        }

        @Override
        public final HashSpecBuilder mergeUnknownFields(UnknownFieldSet unknownfieldset)
        {
            return super.mergeUnknownFields(unknownfieldset);
        }

        /**
         * Raw enum number rather than a HashType, so values HashType does not list are kept.
         */
        private int algorithm;

        private HashSpecBuilder()
        {
            algorithm = 0;
            maybeForceBuilderInitialization();
        }

        private HashSpecBuilder(GeneratedMessageV3.BuilderParent builderparent)
        {
            super(builderparent);
            algorithm = 0;
            maybeForceBuilderInitialization();
        }

    }


    /**
     * Shared empty instance with algorithm 0; toBuilder and mergeFromHashSpec test for it by
     * identity.
     */
    private static final HashSpec DEFAULT_INSTANCE = new HashSpec();
    /**
     * Every parse path ends in the stream constructor, which may return a partly filled message.
     */
    private static final Parser<HashSpec> PARSER = new AbstractParser<HashSpec>() {

        @Override
        public HashSpec parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException
        {
            return new HashSpec(codedinputstream, extensionregistrylite);
        }

    }
;
    private static final long serialVersionUID = 0L;
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    private int algorithm;

    private HashSpec(GeneratedMessageV3.Builder<?> builder)
    {
        super(builder);
    }

    private HashSpec()
    {
        algorithm = 0;
    }

    /**
     * Reads tags until end of input; the last algorithm seen wins, and any other tag is kept as an
     * unknown field.
     */
    private HashSpec(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        this();
        if (extensionregistrylite == null)
        {
            throw new NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        try
        {
            boolean done = false;
            while (!done)
            {
                // readTag returns 0 at the end of the input, which ends the loop.
                int tag = codedinputstream.readTag();
                switch (tag)
                {
                case 0:
                    done = true;
                    break;

                // Tag 8 is field 1 with wire type 0 (varint); readEnum returns the raw number
                // without checking it against HashType.
                case 8:
                    algorithm = codedinputstream.readEnum();
                    break;

                default:
                    // A false result means the tag ends the message, such as an end-group tag, so
                    // the loop stops.
                    if (!parseUnknownField(codedinputstream, builder, extensionregistrylite, tag))
                    {
                        done = true;
                    }
                    break;
                }
            }
        }
        catch (InvalidProtocolBufferException invalidprotocolbufferexception)
        {
            // The partial message is attached so a builder's mergeFrom can still merge what was
            // read.
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        }
        catch (IOException ioexception)
        {
            // I/O errors are wrapped so callers only see InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(ioexception)).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs on failure too, so a partial message also carries the unknown fields read so
            // far.
            unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return DigestProto.hashSpecDescriptor;
    }

    public static HashSpec getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static HashSpecBuilder newBuilder()
    {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Returns a new builder holding a copy of the spec's nonzero algorithm and its unknown fields;
     * Digest uses it to merge one spec into another without changing either.
     */
    public static HashSpecBuilder newBuilderFrom(HashSpec hashspec)
    {
        return DEFAULT_INSTANCE.toBuilder().mergeFromHashSpec(hashspec);
    }

    /**
     * Digest's parser passes this to readMessage when it decodes its embedded field 1.
     */
    public static Parser<HashSpec> parser()
    {
        return PARSER;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return DigestProto.hashSpecFieldAccessorTable.ensureFieldAccessorsInitialized(HashSpec.class, HashSpecBuilder.class);
    }

    /**
     * Raw number as stored, including values HashType does not list.
     */
    public int getAlgorithmValue()
    {
        return algorithm;
    }

    /**
     * Maps the raw number through HashType.forNumber and returns UNRECOGNIZED when there is no
     * match, so the result is never null.
     */
    public HashType getAlgorithm()
    {
        HashType hashtype = HashType.forNumber(algorithm);
        if (hashtype == null)
        {
            hashtype = HashType.UNRECOGNIZED;
        }
        return hashtype;
    }

    /**
     * Has no required fields, and the cache is only ever set to 1 in this class, so the result is
     * always true.
     */
    @Override
    public final boolean isInitialized()
    {
        boolean initialized = true;
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != 1)
        {
            if (isInitialized == 0)
            {
                initialized = false;
            } else
            {
                memoizedIsInitialized = 1;
            }
        }
        return initialized;
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderparent)
    {
        return newBuilderForParent(builderparent);
    }

    protected HashSpecBuilder newBuilderForParent(GeneratedMessageV3.BuilderParent builderparent)
    {
        return new HashSpecBuilder(builderparent);
    }

    /**
     * The algorithm is written only when it differs from UNKNOWN_HASH's number, and unknown fields
     * follow; getSerializedSize must apply the same test.
     */
    @Override
    public void writeTo(CodedOutputStream codedoutputstream)
        throws IOException
    {
        // The same comparison appears in getSerializedSize; if the two differ, the computed size
        // will not match the bytes written.
        if (algorithm != HashType.UNKNOWN_HASH.getNumber())
        {
            codedoutputstream.writeEnum(1, algorithm);
        }
        unknownFields.writeTo(codedoutputstream);
    }

    /**
     * The sum is cached in memoizedSize because the message never changes after it is built.
     */
    @Override
    public int getSerializedSize()
    {
        int serializedSize = 0;
        int memoized = memoizedSize;
        // -1 marks a size not yet computed.
        if (memoized != -1)
        {
            serializedSize = memoized;
        } else
        {
            if (algorithm != HashType.UNKNOWN_HASH.getNumber())
            {
                serializedSize = 0 + CodedOutputStream.computeEnumSize(1, algorithm);
            }
            serializedSize += unknownFields.getSerializedSize();
            memoizedSize = serializedSize;
        }
        return serializedSize;
    }

    /**
     * Two HashSpecs are equal when their raw algorithm numbers and unknown fields match, so two
     * different unrecognized numbers still compare unequal.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean equal;
        if (obj == this)
        {
            equal = true;
        } else
        if (!(obj instanceof HashSpec))
        {
            equal = super.equals(obj);
        } else
        {
            HashSpec hashspec = (HashSpec)obj;
            boolean fieldsEqual;
            // The raw int is compared, not the HashType mapping, because every unlisted number
            // maps to the same UNRECOGNIZED value.
            if (algorithm != hashspec.algorithm)
            {
                fieldsEqual = false;
            } else
            if (!unknownFields.equals(hashspec.unknownFields))
            {
                fieldsEqual = false;
            } else
            {
                fieldsEqual = true;
            }
            return fieldsEqual;
        }
        return equal;
    }

    @Override
    public int hashCode()
    {
        // 0 means not yet computed, so a hash that really is 0 is recomputed on every call.
        int memoized = memoizedHashCode;
        if (memoized != 0)
        {
            return memoized;
        } else
        {
            int hash = 779 + getDescriptor().hashCode();
            // Mixes in field number 1, giving the same hash * 37 + 1 step Digest uses for each
            // field.
            int withNumber = 1 + hash * 37;
            // Uses the raw number, which keeps the hash consistent with equals for unrecognized
            // values.
            int withAlgorithm = withNumber * 53 + algorithm;
            // Unknown fields go in last with multiplier 29, matching equals, which also compares
            // them.
            int withUnknown = withAlgorithm * 29 + unknownFields.hashCode();
            memoizedHashCode = withUnknown;
            return withUnknown;
        }
    }

    @Override
    public HashSpecBuilder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * The default instance gets a fresh builder; any other instance is copied through
     * mergeFromHashSpec, which skips a zero algorithm.
     */
    @Override
    public HashSpecBuilder toBuilder()
    {
        if (this == DEFAULT_INSTANCE)
        {
            return new HashSpecBuilder();
        } else
        {
            return (new HashSpecBuilder()).mergeFromHashSpec(this);
        }
    }

    @Override
    public HashSpec getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<HashSpec> getParserForType()
    {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields()
    {
        return unknownFields;
    }

    /**
     * Returns a new empty HashSpec with algorithm 0.
     */
    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedprivateparameter)
    {
        return new HashSpec();
    }

}
