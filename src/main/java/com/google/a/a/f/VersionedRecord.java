/*
 * Holds a protobuf message with three fields (an unsigned version, a Metadata header and a byte
 * payload), along with its wire parsing, size computation, writing and a mutable Builder. Bytes
 * come in through parseFrom, which hands them to PARSER and so to the stream constructor. Values
 * go out through writeTo, and getSerializedSize must skip exactly the same default values that
 * writeTo skips. The Builder gathers values through setters or merges and copies them into a new
 * message in buildPartial, while toBuilder goes the other way. Messages cache their size and hash,
 * so nothing changes their fields once they have been handed out.
 */
package com.google.a.a.f;

import com.google.cache.proto.Metadata;
import com.google.cache.proto.MetadataOrBuilder;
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

public final class VersionedRecord extends GeneratedMessageV3 implements VersionedRecordOrBuilder {
    /**
     * Shared instance with version 0, no header and empty data; getDefaultInstance and newBuilder
     * return it or start from it, and toBuilder and Builder.mergeFrom compare against this one
     * object by reference.
     */
    private static final VersionedRecord DEFAULT_INSTANCE;
    private static final Parser<VersionedRecord> PARSER;
    private static final long serialVersionUID = 0L;
    /**
     * Field 1 on the wire; 0 is the default and is never written.
     */
    private int version;
    /**
     * Field 2; null means absent, which hasHeader reports and getHeader hides by returning
     * Metadata's default instance instead.
     */
    private Metadata header;
    /**
     * Field 3; the constructors set it to ByteString.EMPTY, and it is left out of the output when
     * empty.
     */
    private ByteString data;
    /**
     * Cached answer of isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized;

    /**
     * Used by Builder.buildPartial, which then assigns the three fields itself; the superclass
     * constructor takes over the builder's unknown fields.
     */
    private VersionedRecord(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Gives the default values used by DEFAULT_INSTANCE and newInstance, and by the parsing
     * constructor, which starts here through this().
     */
    private VersionedRecord() {
        this.memoizedIsInitialized = -1;
        this.data = ByteString.EMPTY;
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new VersionedRecord();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields until the input ends, keeping the last value seen for version and data and
     * merging repeated header occurrences; fields with any other tag are kept as unknown fields so
     * writeTo emits them again.
     */
    private VersionedRecord(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // The registry is required even though only the header parse passes it on.
        if (extensionRegistryLite == null) {
            throw new NullPointerException();
        }
        // Collects every field this message does not declare; it becomes unknownFields on both the
        // normal and the failing exit.
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    switch (readTag) {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with the varint wire type (1 << 3 | 0).
                        case 8:
                            this.version = codedInputStream.readUInt32();
                            break;
                        // Tag 18 is field 2, length-delimited (2 << 3 | 2).
                        case 18:
                            Metadata.MetadataBuilder builder = null;
                            // If a header was read earlier, the new one is merged on top of a
                            // builder of the old one, so fields from both occurrences survive
                            // instead of the later one replacing the earlier.
                            if (this.header != null) {
                                builder = this.header.toBuilder();
                            }
                            this.header = codedInputStream.readMessage(Metadata.parser(), extensionRegistryLite);
                            if (builder != null) {
                                builder.mergeFrom(this.header);
                                this.header = builder.buildPartial();
                                break;
                            } else {
                                break;
                            }
                        // Tag 26 is field 3, length-delimited (3 << 3 | 2); a later occurrence
                        // replaces an earlier one.
                        case 26:
                            this.data = codedInputStream.readBytes();
                            break;
                        // Any other tag, including field 1 sent with a different wire type, goes
                        // to parseUnknownField; a false return, as for an end-group tag, stops
                        // reading.
                        default:
                            if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                done = true;
                                break;
                            } else {
                                break;
                            }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this partly filled message lets Builder.mergeFrom keep the fields
                    // read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Plain I/O errors are wrapped so callers see one exception type that still
                    // carries the partial message.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // The unknown fields must be set even on failure, because the unfinished message
                // attached to the exception is this same object.
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return VersionedRecordProto.descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return VersionedRecordProto.fieldAccessorTable.ensureFieldAccessorsInitialized(VersionedRecord.class, Builder.class);
    }

    public int getVersion() {
        return this.version;
    }

    public boolean hasHeader() {
        return this.header != null;
    }

    /**
     * Never returns null; an absent header reads as Metadata's default instance, so only hasHeader
     * tells an absent header from an empty one.
     */
    public Metadata getHeader() {
        return this.header == null ? Metadata.getDefaultInstance() : this.header;
    }

    public ByteString getData() {
        return this.data;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call stores 1 and later calls return true straight
        // from the cache.
        boolean initialized = true;
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != 1) {
            if (isInitialized == 0) {
                initialized = false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
            }
        }
        return initialized;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Default values are skipped: version 0, an absent header and empty data produce no bytes,
        // so the default instance serializes to its unknown fields alone.
        if (this.version != 0) {
            codedOutputStream.writeUInt32(1, this.version);
        }
        // A present header is written even when empty, so its presence survives a round trip.
        if (this.header != null) {
            codedOutputStream.writeMessage(2, getHeader());
        }
        if (!this.data.isEmpty()) {
            codedOutputStream.writeBytes(3, this.data);
        }
        // Unknown fields go last, after the declared fields in field-number order.
        this.unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; any other value is a size computed earlier and is reused,
        // which holds only because the fields do not change afterwards.
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        // Must cover exactly what writeTo writes. Example: version 5 costs 2 bytes (tag 8 plus one
        // varint byte), and 3 data bytes cost 5 (tag 26, a length byte of 3, then the bytes), so
        // such a record with no header and no unknown fields reports 7.
        if (this.version != 0) {
            size = CodedOutputStream.computeUInt32Size(1, this.version);
        }
        if (this.header != null) {
            size += CodedOutputStream.computeMessageSize(2, getHeader());
        }
        if (!this.data.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.data);
        }
        this.memoizedSize = size + this.unknownFields.getSerializedSize();
        return this.memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VersionedRecord)) {
            return super.equals(obj);
        }
        VersionedRecord other = (VersionedRecord) obj;
        boolean equal = true;
        // Versions are compared first and end the check at once; header contents are compared only
        // when both sides have a header.
        if (getVersion() != other.getVersion()) {
            return false;
        }
        if (hasHeader() != other.hasHeader()) {
            equal = false;
        } else if (hasHeader() && !getHeader().equals(other.getHeader())) {
            equal = false;
        }
        // Data and unknown fields must also match, so two records that differ only in fields this
        // class does not declare are not equal.
        if (!equal || !getData().equals(other.getData()) || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 also means not computed, so a message whose hash really is 0 recomputes it on every
        // call.
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Mixes in the descriptor, then field number 1 and the version; each step multiplies by 37
        // before adding the field number and by 53 before adding the value, as the header and data
        // steps below do.
        int hash = getVersion() + ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53);
        if (hasHeader()) {
            hash = (((hash * 37) + 2) * 53) + getHeader().hashCode();
        }
        // Data is always mixed in, empty or not, and the unknown fields come last with factor 29.
        int hashCode = ((((((hash * 37) + 3) * 53) + getData().hashCode()) * 29) + this.unknownFields.hashCode());
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    public static VersionedRecord parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }


    /**
     * Starts from the default instance, which toBuilder turns into a fresh empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance needs no merge; any other message is copied field by field through
        // Builder.mergeFrom(VersionedRecord).
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    protected Builder newBuilderWithParent(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public static VersionedRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return newBuilderWithParent(builderParent);
    }

    @Override
    public Parser<VersionedRecord> getParserForType() {
        return PARSER;
    }

    @Override
    public VersionedRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The default instance is created before PARSER, so both exist as soon as the class is
        // loaded.
        VersionedRecord defaultInstance = new VersionedRecord();
        DEFAULT_INSTANCE = defaultInstance;
        // parsePartialFrom builds a new message with the stream constructor; AbstractParser's
        // parseFrom methods, such as the one parseFrom above uses, call it and then check
        // isInitialized.
        PARSER = new AbstractParser<VersionedRecord>() {
            @Override
            public VersionedRecord parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new VersionedRecord(codedInputStream, extensionRegistryLite);
            }
        };
    }

    /**
     * Mutable counterpart that mirrors the message's three fields; build and buildPartial copy
     * them into a new VersionedRecord, and the Builder can still be used afterwards.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VersionedRecordOrBuilder {
        private int version;
        private Metadata header;
        private SingleFieldBuilderV3<Metadata, Metadata.MetadataBuilder, MetadataOrBuilder> headerBuilder;
        private ByteString data;

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return VersionedRecordProto.fieldAccessorTable.ensureFieldAccessorsInitialized(VersionedRecord.class, Builder.class);
        }

        private Builder() {
            this.data = ByteString.EMPTY;
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.data = ByteString.EMPTY;
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
        }

        /**
         * Returns every field to its default, along with the unknown fields that super.clear
         * resets.
         */
        public Builder clear() {
            super.clear();
            this.version = 0;
            if (this.headerBuilder == null) {
                this.header = null;
            } else {
                this.header = null;
                this.headerBuilder = null;
            }
            this.data = ByteString.EMPTY;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return VersionedRecordProto.descriptor;
        }

        public VersionedRecord getDefaultInstanceForType() {
            return VersionedRecord.getDefaultInstance();
        }

        /**
         * A freshly built message always reports isInitialized as true, so the exception branch is
         * not reached for messages built here.
         */
        public VersionedRecord build() {
            VersionedRecord buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial);
        }

        /**
         * Copies the builder's values into a new message without checks; the data ByteString and
         * the header object are handed over by reference.
         */
        public VersionedRecord buildPartial() {
            VersionedRecord message = new VersionedRecord(this);
            message.version = this.version;
            if (this.headerBuilder == null) {
                message.header = this.header;
            } else {
                message.header = this.headerBuilder.build();
            }
            message.data = this.data;
            onBuilt();
            return message;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.setField(fieldDescriptor, obj);
        }

        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return super.clearField(fieldDescriptor);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return super.clearOneof(oneofDescriptor);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return super.setRepeatedField(fieldDescriptor, i, obj);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public Builder mergeFrom(Message message) {
            // Messages of this exact type take the field-wise path below; any other message falls
            // back to the descriptor-based merge in the superclass.
            return message instanceof VersionedRecord ? mergeFrom((VersionedRecord) message) : super.mergeFrom(message);
        }

        /**
         * Merge rules: a non-zero version and non-default data overwrite, a present header is
         * merged into any existing one, and unknown fields are added.
         */
        public Builder mergeFrom(VersionedRecord other) {
            // Merging the shared default instance changes nothing, so the whole body is skipped.
            if (other != VersionedRecord.getDefaultInstance()) {
                if (other.getVersion() != 0) {
                    setVersion(other.getVersion());
                }
                if (other.hasHeader()) {
                    mergeHeader(other.getHeader());
                }
                if (other.getData() != ByteString.EMPTY) {
                    setData(other.getData());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
            }
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message first and merges it only on success; on failure the fields read
         * so far are merged before the exception is rethrown, so the builder can be left partly
         * updated.
         */
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            VersionedRecord parsed;
            VersionedRecord unfinished = null;
            try {
                try {
                    parsed = VersionedRecord.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    unfinished = (VersionedRecord) e.getUnfinishedMessage();
                    // unwrapIOException throws the underlying IOException when the parse failed on
                    // I/O, and the protobuf exception itself otherwise.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // keep whatever was read before the failure
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw th;
            }
            if (parsed != null) {
                mergeFrom(parsed);
            }
            return this;
        }

        public Builder setVersion(int version) {
            this.version = version;
            onChanged();
            return this;
        }

        /**
         * Replaces any existing header outright, unlike mergeHeader; null is refused with a
         * NullPointerException.
         */
        public Builder setHeader(Metadata header) {
            if (this.headerBuilder != null) {
                this.headerBuilder.setMessage(header);
            } else if (header != null) {
                this.header = header;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            return this;
        }

        /**
         * With an existing header, the result carries the unknown fields of both and is built from
         * a copy, so the old header object is not altered; with no header, the argument is stored
         * as it is.
         */
        public Builder mergeHeader(Metadata header) {
            if (this.headerBuilder == null) {
                if (this.header != null) {
                    this.header = Metadata.newBuilder(this.header).mergeFrom(header).buildPartial();
                } else {
                    this.header = header;
                }
                onChanged();
            } else {
                this.headerBuilder.mergeFrom(header);
            }
            return this;
        }

        /**
         * Null is refused; an empty ByteString is accepted, but writeTo then leaves out field 3.
         */
        public Builder setData(ByteString byteString) {
            if (byteString != null) {
                this.data = byteString;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.setUnknownFields(unknownFieldSet);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.mergeUnknownFields(unknownFieldSet);
        }
    }
}
