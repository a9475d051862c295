/*
 * Parses, writes and compares a message type whose descriptor has no fields, so every field read
 * goes through parseUnknownField into unknownFields. Size, writing, equality and hash are all
 * derived from that one set. Builders only collect unknown fields, and merging another Metadata
 * adds its unknown fields to theirs. The descriptor and accessor table are read from static fields
 * of VersionedRecordProto in this package.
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

/**
 * VersionedRecord's header. It declares no fields: whatever a sender puts in it is kept as unknown
 * fields and written back.
 */
public final class Metadata extends GeneratedMessageV3 implements MetadataOrBuilder {
  /**
   * The no-argument constructor leaves unknownFields at the superclass default, the empty set.
   */
  private static final Metadata DEFAULT_INSTANCE = new Metadata();
  private static final Parser<Metadata> PARSER = new AbstractParser<Metadata>() {
    @Override
    public Metadata parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Metadata(input, extensionRegistry);
    }
  };

  private Metadata(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private Metadata() {
  }

  private Metadata(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is refused even though no extensions are ever parsed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Tag 0 marks the end of the input; every other tag is stored as an unknown field, and a
        // false return, as for an end-group tag, also stops the loop.
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
          done = true;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The unfinished message lets MetadataBuilder.mergeFrom keep the fields read before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partly read message handed out with an
      // exception has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new Metadata();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return VersionedRecordProto.metadataDescriptor;
  }

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return VersionedRecordProto.metadataFieldAccessorTable
        .ensureFieldAccessorsInitialized(Metadata.class, MetadataBuilder.class);
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Not cached, unlike VersionedRecord's size; every call asks the unknown field set again.
    return unknownFields.getSerializedSize();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Metadata)) {
      return super.equals(obj);
    }
    // Equal exactly when the unknown field sets are equal, since there is nothing else to compare.
    return unknownFields.equals(((Metadata) obj).unknownFields);
  }

  @Override
  public int hashCode() {
    // Not cached: computed from the descriptor's hash and the unknown fields on every call.
    return (29 * (779 + getDescriptor().hashCode())) + unknownFields.hashCode();
  }

  public static Metadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Metadata> parser() {
    return PARSER;
  }

  public static MetadataBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static MetadataBuilder newBuilder(Metadata prototype) {
    // Example: newBuilder(m) starts empty and adds m's unknown fields; passing the default
    // instance gives a builder that stays empty.
    return DEFAULT_INSTANCE.toBuilder().mergeMetadata(prototype);
  }

  @Override
  public MetadataBuilder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public MetadataBuilder toBuilder() {
    // Copies only unknown fields, the sole content a Metadata holds.
    return this == DEFAULT_INSTANCE ? new MetadataBuilder() : new MetadataBuilder().mergeMetadata(this);
  }

  @Override
  protected MetadataBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new MetadataBuilder(parent);
  }

  @Override
  public Parser<Metadata> getParserForType() {
    return PARSER;
  }

  @Override
  public Metadata getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static final class MetadataBuilder extends GeneratedMessageV3.Builder<MetadataBuilder>
      implements MetadataOrBuilder {
    private MetadataBuilder() {
    }

    private MetadataBuilder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return VersionedRecordProto.metadataFieldAccessorTable
          .ensureFieldAccessorsInitialized(Metadata.class, MetadataBuilder.class);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return VersionedRecordProto.metadataDescriptor;
    }

    @Override
    public Metadata getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Metadata build() {
      // There are no required fields, so build does no initialization check and returns what
      // buildPartial returns.
      return buildPartial();
    }

    @Override
    public Metadata buildPartial() {
      // The superclass constructor takes the builder's collected unknown fields into the new
      // message.
      Metadata result = new Metadata(this);
      onBuilt();
      return result;
    }

    @Override
    public MetadataBuilder mergeFrom(Message other) {
      if (other instanceof Metadata) {
        return mergeMetadata((Metadata) other);
      }
      super.mergeFrom(other);
      return this;
    }

    public MetadataBuilder mergeMetadata(Metadata other) {
      // A reference check only: merging the shared default instance is skipped, while an empty
      // Metadata that is a different object still goes through the merge and adds nothing.
      if (other == DEFAULT_INSTANCE) {
        return this;
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public MetadataBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Metadata parsed = null;
      try {
        // Unlike VersionedRecord's builder, this one merges in finally, so the merge runs after a
        // full parse and also, before the rethrow, with the partial message taken from the
        // exception.
        parsed = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsed = (Metadata) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsed != null) {
          mergeMetadata(parsed);
        }
      }
      return this;
    }
  }
}
