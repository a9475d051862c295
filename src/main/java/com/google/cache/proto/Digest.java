/*
 * Holds an immutable protobuf message with three fields: an optional HashSpec (field 1), an
 * unsigned 32-bit size (field 2) and a byte string value (field 3). Callers fill a DigestBuilder
 * through setters and merges, then call build or buildPartial, which copy the builder's fields
 * into a new Digest. Bytes come in through PARSER, whose only work is to call the stream
 * constructor; that constructor reads tags until the input ends and keeps any fields it does not
 * know. writeTo and getSerializedSize leave out fields that hold their default value and must
 * agree field by field. equals and hashCode both cover the three fields plus the unknown fields,
 * so a new field has to be added to the parser, the builder, the merge, both writers, equals and
 * hashCode together.
 */
package com.google.cache.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Each field is private and is only set while the message is built, so a finished instance stays
 * the same; only the cached initialized flag, size and hash change later.
 */
public final class Digest extends GeneratedMessageV3
    implements DigestOrBuilder
{
    /**
     * Mutable staging area for a Digest; every setter and merge returns the same builder, so calls
     * can be chained before build.
     */
    public static final class DigestBuilder extends GeneratedMessageV3.Builder<DigestBuilder>
        implements DigestOrBuilder
    {

        @Override
        public Descriptors.Descriptor getDescriptorForType()
        {
            return DigestProto.digestDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
            return DigestProto.digestFieldAccessorTable.ensureFieldAccessorsInitialized(Digest.class, DigestBuilder.class);
        }

        private void maybeForceBuilderInitialization()
        {
            if (GeneratedMessageV3.alwaysUseFieldBuilders)
            {
            }
        }

        /**
         * Puts all three fields back to their defaults: no spec, size 0 and an empty value, the
         * same state as a new builder.
         */
        @Override
        public DigestBuilder clear()
        {
            super.clear();
            if (hashSpecBuilder == null)
            {
                hashSpec = null;
            } else
            {
                hashSpec = null;
                hashSpecBuilder = null;
            }
            size = 0;
            value = ByteString.EMPTY;
            return this;
        }

        @Override
        public Digest getDefaultInstanceForType()
        {
            return Digest.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized()
        {
            return true;
        }

        @Override
        public Digest build()
        {
            Digest digest = buildPartial();
            if (digest.isInitialized())
            {
                return digest;
            } else
            {
                throw newUninitializedMessageException(digest);
            }
        }

        /**
         * Copies the builder's current fields into a new message without any check; build adds
         * only the isInitialized test, which never fails for this type.
         */
        @Override
        public Digest buildPartial()
        {
            Digest digest = new Digest(this);
            // When a nested spec builder exists, its built result is used and the plain hashSpec
            // field is ignored.
            if (hashSpecBuilder == null)
            {
                digest.hashSpec = hashSpec;
            } else
            {
                digest.hashSpec = hashSpecBuilder.build();
            }
            digest.size = size;
            digest.value = value;
            onBuilt();
            return digest;
        }

        @Override
        public DigestBuilder clone()
        {
            return super.clone();
        }

        @Override
        public DigestBuilder setField(Descriptors.FieldDescriptor fielddescriptor, Object obj)
        {
            return super.setField(fielddescriptor, obj);
        }

        @Override
        public DigestBuilder clearField(Descriptors.FieldDescriptor fielddescriptor)
        {
            return super.clearField(fielddescriptor);
        }

        @Override
        public DigestBuilder clearOneof(Descriptors.OneofDescriptor oneofdescriptor)
        {
            return super.clearOneof(oneofdescriptor);
        }

        @Override
        public DigestBuilder setRepeatedField(Descriptors.FieldDescriptor fielddescriptor, int index, Object obj)
        {
            return super.setRepeatedField(fielddescriptor, index, obj);
        }

        @Override
        public DigestBuilder addRepeatedField(Descriptors.FieldDescriptor fielddescriptor, Object obj)
        {
            return super.addRepeatedField(fielddescriptor, obj);
        }

        /**
         * Another Digest goes through the field-by-field merge; any other message type goes to the
         * superclass's descriptor-based merge.
         */
        @Override
        public DigestBuilder mergeFrom(Message message)
        {
            if (message instanceof Digest)
            {
                return mergeFromDigest((Digest)message);
            } else
            {
                super.mergeFrom(message);
                return this;
            }
        }

        /**
         * Follows protobuf merge rules: a present spec is merged into the current one, while size
         * and value overwrite only when the source holds a non-default value.
         */
        public DigestBuilder mergeFromDigest(Digest digest)
        {
            // The shared default instance has nothing to contribute, so the merge returns at once
            // and does not call onChanged.
            if (digest == Digest.getDefaultInstance())
            {
                return this;
            }
            // The spec is merged rather than replaced, so fields the incoming spec leaves at
            // default keep their current values.
            if (digest.hasHashSpec())
            {
                mergeHashSpec(digest.getHashSpec());
            }
            // A zero size counts as unset: merging a source with size 0 into a builder with size 7
            // leaves 7, while a source with size 9 makes it 9.
            if (digest.getSize() != 0)
            {
                setSize(digest.getSize());
            }
            if (digest.getValue() != ByteString.EMPTY)
            {
                setValue(digest.getValue());
            }
            // Unknown fields from the source are added to those already in the builder instead of
            // replacing them.
            mergeUnknownFields(digest.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a Digest from the stream and merges it in; when parsing fails, any fields read
         * before the failure are still merged before the error is thrown.
         */
        @Override
        public DigestBuilder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException
        {
            Digest digest = null;
            try
            {
                digest = Digest.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
            }
            catch (InvalidProtocolBufferException invalidprotocolbufferexception)
            {
                // The exception carries the message built up to the failure point, and the finally
                // block merges it; unwrapIOException rethrows the underlying I/O error when there
                // is one.
                digest = (Digest)invalidprotocolbufferexception.getUnfinishedMessage();
                throw invalidprotocolbufferexception.unwrapIOException();
            }
            finally
            {
                // Whatever was parsed, even partially, is merged in.
                if (digest != null)
                {
                    mergeFromDigest(digest);
                }
            }
            return this;
        }

        /**
         * With no spec set, the incoming spec is stored as it is; with one already set, the two
         * are combined through a fresh HashSpec builder so the stored message is not altered.
         */
        public DigestBuilder mergeHashSpec(HashSpec hashspec)
        {
            if (hashSpecBuilder == null)
            {
                if (hashSpec != null)
                {
                    // Example: a current algorithm value of 3 merged with an incoming value of 0
                    // stays 3, because HashSpec merging skips zero; an incoming value of 5 gives
                    // 5.
                    hashSpec = HashSpec.newBuilderFrom(hashSpec).mergeFromHashSpec(hashspec).buildPartial();
                } else
                {
                    hashSpec = hashspec;
                }
                onChanged();
            } else
            {
                // Once a nested builder owns the spec, merges go to it, and buildPartial reads the
                // spec from there.
                hashSpecBuilder.mergeFrom(hashspec);
            }
            return this;
        }

        /**
         * Takes any int without a range check; negative values stand for unsigned sizes above
         * 2147483647 when written as uint32.
         */
        public DigestBuilder setSize(int newSize)
        {
            size = newSize;
            onChanged();
            return this;
        }

        /**
         * Null is rejected, so the value is never null; use ByteString.EMPTY to mean no value.
         */
        public DigestBuilder setValue(ByteString bytestring)
        {
            if (bytestring == null)
            {
                throw new NullPointerException();
            } else
            {
                value = bytestring;
                onChanged();
                return this;
            }
        }

        @Override
        public final DigestBuilder setUnknownFields(UnknownFieldSet unknownfieldset)
        {
            return super.setUnknownFields(unknownfieldset);
        }

        @Override
        public final DigestBuilder mergeUnknownFields(UnknownFieldSet unknownfieldset)
        {
            return super.mergeUnknownFields(unknownfieldset);
        }

        /**
         * Null means no spec is set; clear and the constructors start it out that way.
         */
        private HashSpec hashSpec;
        private SingleFieldBuilderV3<HashSpec, HashSpec.HashSpecBuilder, HashSpecOrBuilder> hashSpecBuilder;
        private int size;
        private ByteString value;

        private DigestBuilder()
        {
            value = ByteString.EMPTY;
            maybeForceBuilderInitialization();
        }

        private DigestBuilder(GeneratedMessageV3.BuilderParent builderparent)
        {
            super(builderparent);
            value = ByteString.EMPTY;
            maybeForceBuilderInitialization();
        }

    }


    /**
     * Shared empty instance with no spec, size 0 and an empty value; toBuilder and mergeFromDigest
     * test for it by identity.
     */
    private static final Digest DEFAULT_INSTANCE = new Digest();
    /**
     * Every parse path ends up in the stream constructor below, which returns a Digest that may be
     * partially filled.
     */
    private static final Parser<Digest> PARSER = new AbstractParser<Digest>() {

        @Override
        public Digest parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException
        {
            return new Digest(codedinputstream, extensionregistrylite);
        }

    }
;
    private static final long serialVersionUID = 0L;
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Null means absent; getHashSpec hides this by returning the default spec, so only hasHashSpec
     * tells the two cases apart.
     */
    private HashSpec hashSpec;
    /**
     * Holds a uint32 in a signed int, so wire values above 2147483647 read back as negative
     * numbers but write back unchanged.
     */
    private int size;
    private ByteString value;

    private Digest(GeneratedMessageV3.Builder<?> builder)
    {
        super(builder);
    }

    private Digest()
    {
        value = ByteString.EMPTY;
    }

    /**
     * Reads fields until end of input, keeping the last size and value seen and merging repeated
     * specs; unrecognized tags are kept as unknown fields.
     */
    private Digest(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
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
                // readTag returns 0 at the end of the input, and that ends the loop in the first
                // case.
                int tag = codedinputstream.readTag();
                switch (tag)
                {
                case 0:
                    done = true;
                    break;

                // Tag 10 is field 1 with wire type 2 (length-delimited), so the spec arrives as an
                // embedded message.
                case 10:
                {
                    HashSpec.HashSpecBuilder hashspecbuilder;
                    // If the spec appears more than once, each new copy is merged onto the earlier
                    // one instead of replacing it, as protobuf requires for embedded messages.
                    if (hashSpec != null)
                    {
                        hashspecbuilder = hashSpec.toBuilder();
                    } else
                    {
                        hashspecbuilder = null;
                    }
                    hashSpec = codedinputstream.readMessage(HashSpec.parser(), extensionregistrylite);
                    if (hashspecbuilder != null)
                    {
                        hashspecbuilder.mergeFromHashSpec(hashSpec);
                        hashSpec = hashspecbuilder.buildPartial();
                    }
                    break;
                }

                // Tag 16 is field 2 with wire type 0 (varint).
                case 16:
                    size = codedinputstream.readUInt32();
                    break;

                // Tag 26 is field 3 with wire type 2; a later occurrence replaces an earlier one.
                case 26:
                    value = codedinputstream.readBytes();
                    break;

                default:
                    // parseUnknownField stores the field in the builder; a false result means the
                    // tag ends the message, for example an end-group tag, so parsing stops.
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
            // The partly filled message is attached so a caller such as the builder's mergeFrom
            // can still use what was read.
            throw invalidprotocolbufferexception.setUnfinishedMessage(this);
        }
        catch (IOException ioexception)
        {
            // Plain I/O errors are wrapped so this constructor only ever throws
            // InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(ioexception)).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs even when parsing fails, so the partial message attached to the exception also
            // holds the unknown fields read so far.
            unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return DigestProto.digestDescriptor;
    }

    public static Digest getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Starts from the default instance, so the builder begins with every field at its default.
     */
    public static DigestBuilder newBuilder()
    {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes are not a valid encoding of this
     * message.
     */
    public static Digest parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring);
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return DigestProto.digestFieldAccessorTable.ensureFieldAccessorsInitialized(Digest.class, DigestBuilder.class);
    }

    public boolean hasHashSpec()
    {
        return hashSpec != null;
    }

    /**
     * Never returns null; an absent spec comes back as HashSpec's default instance.
     */
    public HashSpec getHashSpec()
    {
        if (hashSpec == null)
        {
            return HashSpec.getDefaultInstance();
        } else
        {
            return hashSpec;
        }
    }

    public int getSize()
    {
        return size;
    }

    public ByteString getValue()
    {
        return value;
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

    protected DigestBuilder newBuilderForParent(GeneratedMessageV3.BuilderParent builderparent)
    {
        return new DigestBuilder(builderparent);
    }

    /**
     * Writes fields in number order and skips defaults: no spec, size 0 and an empty value produce
     * no bytes; unknown fields come last.
     */
    @Override
    public void writeTo(CodedOutputStream codedoutputstream)
        throws IOException
    {
        if (hashSpec != null)
        {
            codedoutputstream.writeMessage(1, getHashSpec());
        }
        if (size != 0)
        {
            codedoutputstream.writeUInt32(2, size);
        }
        if (!value.isEmpty())
        {
            codedoutputstream.writeBytes(3, value);
        }
        unknownFields.writeTo(codedoutputstream);
    }

    /**
     * Must add up exactly the bytes writeTo produces; the result is cached in memoizedSize, which
     * is safe because the message does not change.
     */
    @Override
    public int getSerializedSize()
    {
        int serializedSize = 0;
        // -1 marks a size not yet computed.
        int memoized = memoizedSize;
        if (memoized != -1)
        {
            serializedSize = memoized;
        } else
        {
            if (hashSpec != null)
            {
                serializedSize = 0 + CodedOutputStream.computeMessageSize(1, getHashSpec());
            }
            if (size != 0)
            {
                serializedSize += CodedOutputStream.computeUInt32Size(2, size);
            }
            if (!value.isEmpty())
            {
                serializedSize += CodedOutputStream.computeBytesSize(3, value);
            }
            serializedSize += unknownFields.getSerializedSize();
            memoizedSize = serializedSize;
        }
        return serializedSize;
    }

    /**
     * Anything that is not a Digest goes to the superclass comparison; for two Digests, all fields
     * and the unknown fields must match.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean equal;
        if (obj == this)
        {
            equal = true;
        } else
        if (!(obj instanceof Digest))
        {
            equal = super.equals(obj);
        } else
        {
            Digest digest = (Digest)obj;
            boolean fieldsEqual;
            // Presence is compared first, so a missing spec and a present spec holding only
            // defaults are not equal, even though getHashSpec returns equal values for both.
            if (hasHashSpec() != digest.hasHashSpec())
            {
                fieldsEqual = false;
            } else
            if (hasHashSpec() && !getHashSpec().equals(digest.getHashSpec()))
            {
                fieldsEqual = false;
            } else
            if (getSize() != digest.getSize())
            {
                fieldsEqual = false;
            } else
            if (!getValue().equals(digest.getValue()))
            {
                fieldsEqual = false;
            } else
            if (!unknownFields.equals(digest.unknownFields))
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
        int hash = memoizedHashCode;
        if (hash != 0)
        {
            return hash;
        }
        // Each field mixes in its field number, then its value: (hash * 37 + number) * 53 + value.
        // The spec contributes only when present.
        int fieldsHash = 779 + getDescriptor().hashCode();
        if (hasHashSpec())
        {
            fieldsHash = (fieldsHash * 37 + 1) * 53 + getHashSpec().hashCode();
        }
        // Size and value are always mixed in, even at their defaults, unlike the spec.
        fieldsHash = (fieldsHash * 37 + 2) * 53 + getSize();
        fieldsHash = (fieldsHash * 37 + 3) * 53 + getValue().hashCode();
        // Unknown fields go in last with multiplier 29, matching equals, which also compares them.
        hash = fieldsHash * 29 + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The default instance gets a fresh builder; any other instance is copied in through
     * mergeFromDigest, which skips fields at their defaults.
     */
    @Override
    public DigestBuilder toBuilder()
    {
        if (this == DEFAULT_INSTANCE)
        {
            return new DigestBuilder();
        } else
        {
            return (new DigestBuilder()).mergeFromDigest(this);
        }
    }

    @Override
    public Digest getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public DigestBuilder newBuilderForType()
    {
        return newBuilder();
    }

    @Override
    public Parser<Digest> getParserForType()
    {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields()
    {
        return unknownFields;
    }

    /**
     * Returns a new empty Digest with an empty value and no spec.
     */
    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedprivateparameter)
    {
        return new Digest();
    }

}
