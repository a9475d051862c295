package com.google.a.a.f;

import com.google.cache.proto.Metadata;
import com.google.cache.proto.MetadataOrBuilder2;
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

public final class bo extends GeneratedMessageV3 implements bp {
    private static final bo DEFAULT_INSTANCE;
    private static final Parser<bo> PARSER;
    private static final long serialVersionUID = 0L;
    private int version;
    private Metadata ayN;
    private ByteString awG;
    private byte memoizedIsInitialized;

    private bo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    private bo() {
        this.memoizedIsInitialized = -1;
        this.awG = ByteString.EMPTY;
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new bo();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private bo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistryLite == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean z = false;
        while (!z) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    switch (readTag) {
                        case 0:
                            z = true;
                            break;
                        case 8:
                            this.version = codedInputStream.readUInt32();
                            break;
                        case 18:
                            Metadata.MetadataBuilder builder = null;
                            if (this.ayN != null) {
                                builder = this.ayN.toBuilder();
                            }
                            this.ayN = (Metadata) codedInputStream.readMessage(Metadata.parser(), extensionRegistryLite);
                            if (builder != null) {
                                builder.mergeFrom(this.ayN);
                                this.ayN = builder.buildPartial();
                                break;
                            } else {
                                break;
                            }
                        case 26:
                            this.awG = codedInputStream.readBytes();
                            break;
                        default:
                            if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                z = true;
                                break;
                            } else {
                                break;
                            }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return bj.ayB;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return bj.ayC.ensureFieldAccessorsInitialized(bo.class, Builder.class);
    }

    public int getVersion() {
        return this.version;
    }

    public boolean yr() {
        return this.ayN != null;
    }

    public Metadata zx() {
        return this.ayN == null ? Metadata.getDefaultInstance() : this.ayN;
    }

    public ByteString uK() {
        return this.awG;
    }

    @Override
    public final boolean isInitialized() {
        boolean z = true;
        byte b = this.memoizedIsInitialized;
        if (b != 1) {
            if (b == 0) {
                z = false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
            }
        }
        return z;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.version != 0) {
            codedOutputStream.writeUInt32(1, this.version);
        }
        if (this.ayN != null) {
            codedOutputStream.writeMessage(2, zx());
        }
        if (!this.awG.isEmpty()) {
            codedOutputStream.writeBytes(3, this.awG);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if (this.version != 0) {
            i2 = 0 + CodedOutputStream.computeUInt32Size(1, this.version);
        }
        if (this.ayN != null) {
            i2 += CodedOutputStream.computeMessageSize(2, zx());
        }
        if (!this.awG.isEmpty()) {
            i2 += CodedOutputStream.computeBytesSize(3, this.awG);
        }
        this.memoizedSize = i2 + this.unknownFields.getSerializedSize();
        return this.memoizedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof bo)) {
            return super.equals(obj);
        }
        bo other = (bo) obj;
        boolean z = true;
        if (getVersion() != other.getVersion()) {
            return false;
        }
        if (yr() != other.yr()) {
            z = false;
        } else if (yr() && !zx().equals(other.zx())) {
            z = false;
        }
        if (!z || !uK().equals(other.uK()) || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int getVersion = getVersion() + ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53);
        if (yr()) {
            getVersion = (((getVersion * 37) + 2) * 53) + zx().hashCode();
        }
        int hashCode = ((((((getVersion * 37) + 3) * 53) + uK().hashCode()) * 29) + this.unknownFields.hashCode());
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    public static bo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (bo) PARSER.parseFrom(byteString);
    }


    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    protected Builder A(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public static bo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return A(builderParent);
    }

    @Override
    public Parser<bo> getParserForType() {
        return PARSER;
    }

    @Override
    public bo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        bo defaultInstance = new bo();
        DEFAULT_INSTANCE = defaultInstance;
        PARSER = new AbstractParser<bo>() {
            @Override
            public bo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new bo(codedInputStream, extensionRegistryLite);
            }
        };
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements bp {
        private int version;
        private Metadata ayN;
        private SingleFieldBuilderV3<Metadata, Metadata.MetadataBuilder, MetadataOrBuilder2> ayg;
        private ByteString awG;

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return bj.ayC.ensureFieldAccessorsInitialized(bo.class, Builder.class);
        }

        private Builder() {
            this.awG = ByteString.EMPTY;
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.awG = ByteString.EMPTY;
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean z = bo.alwaysUseFieldBuilders;
        }

        public Builder clear() {
            super.clear();
            this.version = 0;
            if (this.ayg == null) {
                this.ayN = null;
            } else {
                this.ayN = null;
                this.ayg = null;
            }
            this.awG = ByteString.EMPTY;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return bj.ayB;
        }

        public bo getDefaultInstanceForType() {
            return bo.getDefaultInstance();
        }

        public bo build() {
            bo buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial);
        }

        public bo buildPartial() {
            bo message = new bo(this);
            message.version = this.version;
            if (this.ayg == null) {
                message.ayN = this.ayN;
            } else {
                message.ayN = this.ayg.build();
            }
            message.awG = this.awG;
            onBuilt();
            return message;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public Builder mergeFrom(Message message) {
            return message instanceof bo ? mergeFrom((bo) message) : (Builder) super.mergeFrom(message);
        }

        public Builder mergeFrom(bo other) {
            if (other != bo.getDefaultInstance()) {
                if (other.getVersion() != 0) {
                    setVersion(other.getVersion());
                }
                if (other.yr()) {
                    d(other.zx());
                }
                if (other.uK() != ByteString.EMPTY) {
                    af(other.uK());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
            }
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            bo parsed;
            bo unfinished = null;
            try {
                try {
                    parsed = (bo) bo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    unfinished = (bo) e.getUnfinishedMessage();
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

        public Builder setVersion(int i) {
            this.version = i;
            onChanged();
            return this;
        }

        public Builder c(Metadata header2) {
            if (this.ayg != null) {
                this.ayg.setMessage(header2);
            } else if (header2 != null) {
                this.ayN = header2;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            return this;
        }

        public Builder d(Metadata header2) {
            if (this.ayg == null) {
                if (this.ayN != null) {
                    this.ayN = Metadata.newBuilder(this.ayN).mergeFrom(header2).buildPartial();
                } else {
                    this.ayN = header2;
                }
                onChanged();
            } else {
                this.ayg.mergeFrom(header2);
            }
            return this;
        }

        public Builder af(ByteString byteString) {
            if (byteString != null) {
                this.awG = byteString;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.setUnknownFields(unknownFieldSet);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }
    }
}
