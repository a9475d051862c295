/*
 * Holds an immutable protobuf message with an unsigned 32-bit version (field 1), an optional
 * Metadata header (field 2), a bytes data blob (field 3), and unknown fields kept from parsing.
 * Bytes enter through fromBytes, parser() or the builder's mergeFrom, all of which run the private
 * stream constructor. writeTo and getSerializedSize emit fields in number order and skip a zero
 * version, an absent header and empty data. VersionedRecordBuilder collects values and copies them
 * into a new instance in buildPartial. newBuilderFrom and toBuilder seed a builder from an
 * existing record.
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

public final class VersionedRecord extends GeneratedMessageV3 implements VersionedRecordOrBuilder {

  /**
   * Used by buildPartial, which assigns the fields right after; the superclass takes over the
   * builder's unknown fields.
   */
  private VersionedRecord(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Yields the empty message used as DEFAULT_INSTANCE and as the starting state of the stream
   * constructor; version starts at 0 and header at null.
   */
  private VersionedRecord() {
    data = ByteString.EMPTY;
  }

  @Override
  protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new VersionedRecord();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Reads tags until end of input or an end-group tag. Each known field is stored, and any other
   * tag goes to the unknown-field set.
   */
  private VersionedRecord(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Tag 8 = 1<<3|0 is field 1 as a varint, 18 = 2<<3|2 is field 2 length-delimited, and 26 =
        // 3<<3|2 is field 3; readTag returns 0 at end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            // The unsigned value lands in a signed int, so 4294967295 on the wire reads back as
            // -1; a repeated field 1 keeps the last value.
            version = input.readUInt32();
            break;
          }
          case 18: {
            // A repeated occurrence of the field is merged into the earlier value.
            Metadata.MetadataBuilder subBuilder = null;
            if (header != null) {
              subBuilder = header.toBuilder();
            }
            header = input.readMessage(Metadata.parser(), extensionRegistry);
            if (subBuilder != null) {
              // The newly read header is merged on top, so its set fields win over those of the
              // earlier occurrence.
              subBuilder.mergeMetadata(header);
              header = subBuilder.buildPartial();
            }

            break;
          }
          case 26: {

            // A later occurrence of field 3 replaces an earlier one.
            data = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled record so the builder's mergeFrom can still merge the fields
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so an unfinished record in an exception also carries
      // the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return VersionedRecordProto.versionedRecordDescriptor;
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return VersionedRecordProto.versionedRecordFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            VersionedRecord.class, VersionedRecordBuilder.class);
  }

  /**
   * Zero means unset and is not serialized; a negative value is written as its unsigned 32-bit
   * form.
   */
  private int version;
  public int getVersion() {
    return version;
  }

  /**
   * Null means absent; getHeader substitutes Metadata's default instance, and hasHeader tells the
   * two apart.
   */
  private Metadata header;
  public boolean hasHeader() {
    return header != null;
  }
  public Metadata getHeader() {
    return header == null ? Metadata.getDefaultInstance() : header;
  }

  /**
   * Never null: the no-arg constructor sets EMPTY, and setData rejects null.
   */
  private ByteString data;
  public ByteString getData() {
    return data;
  }

  /**
   * -1 means not yet computed, 1 true, 0 false; no field is required, so the first check caches 1.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // A zero version, an absent header and empty data are skipped, so each reads back as its
    // default after a round trip.
    if (version != 0) {
      output.writeUInt32(1, version);
    }
    if (header != null) {
      output.writeMessage(2, getHeader());
    }
    if (!data.isEmpty()) {
      output.writeBytes(3, data);
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSize;
    // memoizedSize holds -1 until first computed. For example, version 300 with no header and 3
    // bytes of data gives 1 tag + 2 varint bytes, then 1 tag + 1 length + 3 = 8.
    if (size != -1) return size;

    size = 0;
    if (version != 0) {
      size += CodedOutputStream
        .computeUInt32Size(1, version);
    }
    if (header != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getHeader());
    }
    if (!data.isEmpty()) {
      size += CodedOutputStream
        .computeBytesSize(3, data);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of other types fall back to the superclass comparison.
    if (!(obj instanceof VersionedRecord)) {
      return super.equals(obj);
    }
    VersionedRecord other = (VersionedRecord) obj;

    boolean result = true;
    result = result && (getVersion()
        == other.getVersion());
    // Presence is compared first, so an absent header differs from a present one that holds only
    // default values.
    result = result && (hasHeader() == other.hasHeader());
    if (hasHeader()) {
      result = result && getHeader()
          .equals(other.getHeader());
    }
    result = result && getData()
        .equals(other.getData());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // 0 marks an uncached hash; a hash that truly works out to 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + 1;
    // version is added as its raw int. data is always mixed in, even when empty, while the header
    // counts only when present, in line with equals.
    hash = (53 * hash) + getVersion();
    if (hasHeader()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getHeader().hashCode();
    }
    hash = (37 * hash) + 3;
    hash = (53 * hash) + getData().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parses a complete ByteString; parseFrom also rejects a result that is not initialized, which
   * isInitialized here never reports.
   */
  public static VersionedRecord fromBytes(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public VersionedRecordBuilder newBuilderForType() {
    return newDefaultBuilder();
  }
  public static VersionedRecordBuilder
      newDefaultBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static VersionedRecordBuilder newBuilderFrom(VersionedRecord prototype) {
    // Starts from a blank builder and merges prototype, so a zero version, empty data or absent
    // header in prototype leaves the defaults in place.
    return DEFAULT_INSTANCE.toBuilder().mergeRecord(prototype);
  }

  public VersionedRecordBuilder toBuilder() {
    // The default instance gets a blank builder; any other instance has its fields copied in
    // through mergeRecord.
    return this == DEFAULT_INSTANCE
        ? new VersionedRecordBuilder()
        : new VersionedRecordBuilder().mergeRecord(this);
  }

  @Override
  protected VersionedRecordBuilder newBuilderForType(
      BuilderParent parent) {
    return newBuilderWithParent(parent);
  }

  protected VersionedRecordBuilder newBuilderWithParent(BuilderParent parent) {
    return new VersionedRecordBuilder(parent);
  }

  public static VersionedRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final VersionedRecord DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new VersionedRecord();
  }
  private static final Parser<VersionedRecord> PARSER = new AbstractParser<VersionedRecord>() {
    public VersionedRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new VersionedRecord(input, extensionRegistry);
    }
  };

  /**
   * Exposed statically so other messages can read a nested VersionedRecord with input.readMessage.
   */
  public static Parser<VersionedRecord> parser() {
    return PARSER;
  }

  public Parser<VersionedRecord> getParserForType() {
    return PARSER;
  }

  public VersionedRecord getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  private static final long serialVersionUID = 0L;


  /**
   * Mutable counterpart: fields are set or merged here, then buildPartial copies them into a new
   * VersionedRecord.
   */
  public static final class VersionedRecordBuilder extends GeneratedMessageV3.Builder<VersionedRecordBuilder>
      implements VersionedRecordOrBuilder {
    private int version;

    private Metadata header;
    /**
     * When non-null, this nested builder owns the header, and buildPartial builds from it instead
     * of reading header.
     */
    private SingleFieldBuilderV3<
        Metadata, Metadata.MetadataBuilder, MetadataOrBuilder> headerBuilder;

    private ByteString data = ByteString.EMPTY;

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return VersionedRecordProto.versionedRecordFieldAccessorTable
          .ensureFieldAccessorsInitialized(VersionedRecord.class, VersionedRecordBuilder.class);
    }

    private VersionedRecordBuilder() {
      maybeForceBuilderInitialization();
    }

    private VersionedRecordBuilder(BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (VersionedRecord.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Returns every field to its default: version 0, header absent, data EMPTY, and unknown fields
     * cleared by the superclass.
     */
    public VersionedRecordBuilder clear() {
      super.clear();
      version = 0;

      if (headerBuilder == null) {
        header = null;
      } else {
        header = null;
        headerBuilder = null;
      }
      data = ByteString.EMPTY;

      return this;
    }

    public Descriptors.Descriptor
        getDescriptorForType() {
      return VersionedRecordProto.versionedRecordDescriptor;
    }

    public VersionedRecord getDefaultInstanceForType() {
      return VersionedRecord.getDefaultInstance();
    }

    public VersionedRecord build() {
      VersionedRecord result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public VersionedRecord buildPartial() {
      // The builder stays usable afterwards; data is a ByteString, which is immutable, so the
      // result can share it.
      VersionedRecord result = new VersionedRecord(this);
      result.version = version;
      if (headerBuilder == null) {
        result.header = header;
      } else {
        result.header = headerBuilder.build();
      }
      result.data = data;
      onBuilt();
      return result;
    }

    public VersionedRecordBuilder clone() {
      return super.clone();
    }
    public VersionedRecordBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    public VersionedRecordBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    public VersionedRecordBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    public VersionedRecordBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    public VersionedRecordBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    public VersionedRecordBuilder mergeFrom(Message other) {
      if (other instanceof VersionedRecord) {
        return mergeRecord((VersionedRecord)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public VersionedRecordBuilder mergeRecord(VersionedRecord other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == VersionedRecord.getDefaultInstance()) return this;
      // Only set fields of other overwrite. For example, if this builder holds version 2 and other
      // holds 0, the builder keeps 2; if other holds 5, the builder takes 5.
      if (other.getVersion() != 0) {
        setVersion(other.getVersion());
      }
      if (other.hasHeader()) {
        mergeHeader(other.getHeader());
      }
      // Data other than the EMPTY constant replaces this builder's data.
      if (other.getData() != ByteString.EMPTY) {
        setData(other.getData());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    public VersionedRecordBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // On a parse error, the fields read before the failure are still merged in the finally
      // block, then the underlying exception is rethrown.
      VersionedRecord parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (VersionedRecord) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeRecord(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Any int is accepted; 0 makes the version count as unset on the wire.
     */
    public VersionedRecordBuilder setVersion(int value) {

      version = value;
      onChanged();
      return this;
    }

    public VersionedRecordBuilder setHeader(Metadata value) {
      if (headerBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        header = value;
        onChanged();
      } else {
        headerBuilder.setMessage(value);
      }

      return this;
    }

    public VersionedRecordBuilder mergeHeader(Metadata value) {
      if (headerBuilder == null) {
        // With a header already held, the set fields of value are merged over it; with none held,
        // value is stored as is.
        if (header != null) {
          header =
            Metadata.newBuilder(header).mergeMetadata(value).buildPartial();
        } else {
          header = value;
        }
        onChanged();
      } else {
        headerBuilder.mergeFrom(value);
      }

      return this;
    }

    public VersionedRecordBuilder setData(ByteString value) {
      // Null is rejected; EMPTY is accepted and is then left out of the serialized form.
      if (value == null) {
    throw new NullPointerException();
  }

      data = value;
      onChanged();
      return this;
    }

    public final VersionedRecordBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    public final VersionedRecordBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


  }
}
