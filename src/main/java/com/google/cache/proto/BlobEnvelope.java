/*
 * Holds an immutable protobuf message with a bytes payload (field 2), an optional nested Batch
 * attachment (field 3), and any unknown fields kept from parsing. Bytes come in through fromBytes
 * or the builder's mergeFrom. Both run the private stream constructor by way of PARSER. Bytes go
 * out through writeTo and getSerializedSize, which skip unset fields in the same order.
 * BlobEnvelopeBuilder gathers values and copies them into a new instance in buildPartial.
 * Serialized size, hash code and the initialized flag are cached on the instance after first use.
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

public final class BlobEnvelope extends GeneratedMessageV3 implements EnvelopeOrBuilder {
  /**
   * Never null: the no-arg constructor sets EMPTY, and buildPartial copies the builder's value,
   * which setPayload keeps non-null.
   */
  private ByteString payload;

  /**
   * Null means the attachment is absent; hasAttachment tests this and getAttachment substitutes
   * Batch's default instance.
   */
  private Batch attachment;

  /**
   * Used by buildPartial, which fills the fields right after; the superclass takes over the
   * builder's unknown fields.
   */
  private BlobEnvelope(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Yields the empty message used as DEFAULT_INSTANCE and as the starting state of the stream
   * constructor.
   */
  private BlobEnvelope() {
    payload = ByteString.EMPTY;
  }

  @Override
  protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new BlobEnvelope();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Reads tags until end of input or an end-group tag. Each known field is stored, and any other
   * tag goes to the unknown-field set.
   */
  private BlobEnvelope(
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
        // A tag is the field number shifted left three bits, ORed with the wire type: 18 = 2<<3|2
        // is field 2 length-delimited and 26 = 3<<3|2 is field 3; readTag returns 0 at end of
        // input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField returns false on an end-group tag, which ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 18: {
            // A later occurrence of field 2 replaces an earlier one, so the last value wins.
            payload = input.readBytes();
            break;
          }
          case 26: {
            // A repeated occurrence of the field is merged into the earlier value.
            Batch.BatchBuilder subBuilder = null;
            if (attachment != null) {
              subBuilder = attachment.toBuilder();
            }
            attachment = input.readMessage(Batch.parser(), extensionRegistry);
            if (subBuilder != null) {
              // The newly read value is merged on top, so its set fields win over those of the
              // earlier occurrence.
              subBuilder.mergeBatch(attachment);
              attachment = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so the builder's mergeFrom can still merge the fields
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so an unfinished message handed out in an exception
      // also carries the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return BatchProtos.blobEnvelopeDescriptor;
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return BatchProtos.blobEnvelopeFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BlobEnvelope.class, BlobEnvelopeBuilder.class);
  }

  public ByteString getPayload() {
    return payload;
  }

  public boolean hasAttachment() {
    return attachment != null;
  }

  public Batch getAttachment() {
    return attachment == null ? Batch.getDefaultInstance() : attachment;
  }

  /**
   * -1 means not yet computed, 1 true, 0 false; no field here is required, so the first check
   * caches 1.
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
    // An empty payload is not written, so it reads back as EMPTY just like a missing one.
    if (!payload.isEmpty()) {
      output.writeBytes(2, payload);
    }
    if (attachment != null) {
      output.writeMessage(3, getAttachment());
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSize;
    // memoizedSize holds -1 until first computed. For example, a 5-byte payload with no attachment
    // and no unknown fields gives 1 tag byte + 1 length byte + 5 = 7.
    if (size != -1) return size;

    size = 0;
    if (!payload.isEmpty()) {
      size += CodedOutputStream
        .computeBytesSize(2, payload);
    }
    if (attachment != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getAttachment());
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
    if (!(obj instanceof BlobEnvelope)) {
      return super.equals(obj);
    }
    BlobEnvelope other = (BlobEnvelope) obj;

    boolean result = true;
    result = result && getPayload()
        .equals(other.getPayload());
    // Presence is compared first, so an absent attachment differs from a present one that holds
    // only default values.
    result = result && (hasAttachment() == other.hasAttachment());
    if (hasAttachment()) {
      result = result && getAttachment()
          .equals(other.getAttachment());
    }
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
    // Each field mixes in its number (times 37) and then its value (times 53). The attachment is
    // mixed in only when present, in line with equals.
    hash = (37 * hash) + 2;
    hash = (53 * hash) + getPayload().hashCode();
    if (hasAttachment()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getAttachment().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parses a complete byte array; parseFrom also rejects a result that is not initialized, which
   * isInitialized here never reports.
   */
  public static BlobEnvelope fromBytes(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public BlobEnvelopeBuilder newBuilderForType() {
    return newDefaultBuilder();
  }
  public static BlobEnvelopeBuilder
      newDefaultBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public BlobEnvelopeBuilder toBuilder() {
    // The default instance gets a blank builder; any other instance has its fields copied in
    // through mergeEnvelope.
    return this == DEFAULT_INSTANCE
        ? new BlobEnvelopeBuilder()
        : new BlobEnvelopeBuilder().mergeEnvelope(this);
  }

  @Override
  protected BlobEnvelopeBuilder newBuilderForType(
      BuilderParent parent) {
    return newBuilderWithParent(parent);
  }

  protected BlobEnvelopeBuilder newBuilderWithParent(BuilderParent parent) {
    return new BlobEnvelopeBuilder(parent);
  }

  public static BlobEnvelope getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final BlobEnvelope DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BlobEnvelope();
  }
  private static final Parser<BlobEnvelope> PARSER = new AbstractParser<BlobEnvelope>() {
    public BlobEnvelope parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new BlobEnvelope(input, extensionRegistry);
    }
  };

  public Parser<BlobEnvelope> getParserForType() {
    return PARSER;
  }

  public BlobEnvelope getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  private static final long serialVersionUID = 0L;


  /**
   * Mutable counterpart: fields are set or merged here, then buildPartial copies them into a new
   * BlobEnvelope.
   */
  public static final class BlobEnvelopeBuilder extends GeneratedMessageV3.Builder<BlobEnvelopeBuilder>
      implements EnvelopeOrBuilder {
    private ByteString payload = ByteString.EMPTY;

    private Batch attachment;
    /**
     * When non-null, this nested builder owns the attachment, and buildPartial builds from it
     * instead of reading attachment.
     */
    private SingleFieldBuilderV3<
        Batch, Batch.BatchBuilder, BatchOrBuilder> attachmentBuilder;

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return BatchProtos.blobEnvelopeFieldAccessorTable
          .ensureFieldAccessorsInitialized(BlobEnvelope.class, BlobEnvelopeBuilder.class);
    }

    private BlobEnvelopeBuilder() {
      maybeForceBuilderInitialization();
    }

    private BlobEnvelopeBuilder(BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (BlobEnvelope.alwaysUseFieldBuilders) {
      }
    }
    public BlobEnvelopeBuilder clear() {
      super.clear();
      payload = ByteString.EMPTY;

      if (attachmentBuilder == null) {
        attachment = null;
      } else {
        attachment = null;
        attachmentBuilder = null;
      }
      return this;
    }

    public Descriptors.Descriptor
        getDescriptorForType() {
      return BatchProtos.blobEnvelopeDescriptor;
    }

    public BlobEnvelope getDefaultInstanceForType() {
      return BlobEnvelope.getDefaultInstance();
    }

    public BlobEnvelope build() {
      BlobEnvelope result = buildPartial();
      // isInitialized on the result is always true here, so build behaves like buildPartial.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public BlobEnvelope buildPartial() {
      // The builder stays usable afterwards. The payload ByteString is immutable, so sharing it
      // with the result is harmless.
      BlobEnvelope result = new BlobEnvelope(this);
      result.payload = payload;
      if (attachmentBuilder == null) {
        result.attachment = attachment;
      } else {
        result.attachment = attachmentBuilder.build();
      }
      onBuilt();
      return result;
    }

    public BlobEnvelopeBuilder clone() {
      return super.clone();
    }
    public BlobEnvelopeBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    public BlobEnvelopeBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    public BlobEnvelopeBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    public BlobEnvelopeBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    public BlobEnvelopeBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    public BlobEnvelopeBuilder mergeFrom(Message other) {
      if (other instanceof BlobEnvelope) {
        return mergeEnvelope((BlobEnvelope)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public BlobEnvelopeBuilder mergeEnvelope(BlobEnvelope other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == BlobEnvelope.getDefaultInstance()) return this;
      // A payload other than the EMPTY constant replaces this builder's payload. A present
      // attachment is merged field by field, not replaced.
      if (other.getPayload() != ByteString.EMPTY) {
        setPayload(other.getPayload());
      }
      if (other.hasAttachment()) {
        mergeAttachment(other.getAttachment());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    public BlobEnvelopeBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // On a parse error, the fields read before the failure are still merged in the finally
      // block, then the underlying exception is rethrown.
      BlobEnvelope parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (BlobEnvelope) e.getUnfinishedMessage();
        // unwrapIOException returns the wrapped IOException if there is one, otherwise the parse
        // exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeEnvelope(parsedMessage);
        }
      }
      return this;
    }

    public BlobEnvelopeBuilder setPayload(ByteString value) {
      // Null is rejected; EMPTY is accepted and is then left out of the serialized form.
      if (value == null) {
    throw new NullPointerException();
  }

      payload = value;
      onChanged();
      return this;
    }

    public BlobEnvelopeBuilder setAttachment(Batch value) {
      if (attachmentBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        attachment = value;
        onChanged();
      } else {
        attachmentBuilder.setMessage(value);
      }

      return this;
    }

    public BlobEnvelopeBuilder mergeAttachment(Batch value) {
      if (attachmentBuilder == null) {
        // With an attachment already held, the set fields of value are merged over it; with none
        // held, value is stored as is.
        if (attachment != null) {
          attachment =
            Batch.newBuilderFrom(attachment).mergeBatch(value).buildPartial();
        } else {
          attachment = value;
        }
        onChanged();
      } else {
        attachmentBuilder.mergeFrom(value);
      }

      return this;
    }

    public final BlobEnvelopeBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    public final BlobEnvelopeBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


  }
}
