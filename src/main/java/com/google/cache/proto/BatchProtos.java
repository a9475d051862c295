/*
 * Builds one file descriptor in code, holding two enums, the Batch message with its nested Entry
 * type, and BlobEnvelope, and exposes each type's descriptor and field accessor table through
 * static fields filled once when the class loads. Descriptors are fetched by position in the order
 * they were added, so adding or reordering types means updating the get indices below. Type
 * references are full names under .cache and must match the package the file is built with.
 */
package com.google.cache.proto;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

/**
 * Descriptors of Batch, Batch.Entry, BlobEnvelope, StatusCode and OutputPrefixType, built in code.
 */
public final class BatchProtos {
  public static final Descriptors.Descriptor batchDescriptor;
  public static final FieldAccessorTable batchFieldAccessorTable;
  public static final Descriptors.Descriptor entryDescriptor;
  public static final FieldAccessorTable entryFieldAccessorTable;
  public static final Descriptors.Descriptor blobEnvelopeDescriptor;
  public static final FieldAccessorTable blobEnvelopeFieldAccessorTable;
  public static final Descriptors.EnumDescriptor statusCodeDescriptor;
  public static final Descriptors.EnumDescriptor outputPrefixTypeDescriptor;

  static {
    // Enum types come before messages and Batch before BlobEnvelope; the index lookups below
    // depend on that order.
    Descriptors.FileDescriptor file = VersionedRecordProto.build(FileDescriptorProto.newBuilder()
        .setName("cache/batch.proto")
        .addEnumType(VersionedRecordProto.enumType("StatusCode", "UNKNOWN_STATUS"))
        .addEnumType(VersionedRecordProto.enumType("OutputPrefixType", "UNKNOWN_PREFIX"))
        .addMessageType(DescriptorProto.newBuilder().setName("Batch")
            .addField(VersionedRecordProto.field("version", 1, FieldDescriptorProto.Type.TYPE_UINT32, null))
            .addField(VersionedRecordProto.field("entries", 2, FieldDescriptorProto.Type.TYPE_MESSAGE, ".cache.Batch.Entry")
                .setLabel(FieldDescriptorProto.Label.LABEL_REPEATED))
            .addNestedType(DescriptorProto.newBuilder().setName("Entry")
                .addField(VersionedRecordProto.field("type_url", 1, FieldDescriptorProto.Type.TYPE_STRING, null))
                .addField(VersionedRecordProto.field("status", 2, FieldDescriptorProto.Type.TYPE_ENUM, ".cache.StatusCode"))
                .addField(VersionedRecordProto.field("retry_count", 3, FieldDescriptorProto.Type.TYPE_UINT32, null))
                .addField(VersionedRecordProto.field("prefix_kind", 4, FieldDescriptorProto.Type.TYPE_ENUM, ".cache.OutputPrefixType"))))
        .addMessageType(DescriptorProto.newBuilder().setName("BlobEnvelope")
            .addField(VersionedRecordProto.field("payload", 2, FieldDescriptorProto.Type.TYPE_BYTES, null))
            .addField(VersionedRecordProto.field("attachment", 3, FieldDescriptorProto.Type.TYPE_MESSAGE, ".cache.Batch"))));
    statusCodeDescriptor = file.getEnumTypes().get(0);
    outputPrefixTypeDescriptor = file.getEnumTypes().get(1);
    batchDescriptor = file.getMessageTypes().get(0);
    // Names are the camel-case forms of the field names in declaration order: version, entries.
    batchFieldAccessorTable = new FieldAccessorTable(batchDescriptor, new String[]{"Version", "Entries"});
    entryDescriptor = batchDescriptor.getNestedTypes().get(0);
    // TypeUrl, Status, RetryCount and PrefixKind match type_url, status, retry_count and
    // prefix_kind, in that order.
    entryFieldAccessorTable = new FieldAccessorTable(entryDescriptor, new String[]{"TypeUrl", "Status", "RetryCount", "PrefixKind"});
    blobEnvelopeDescriptor = file.getMessageTypes().get(1);
    blobEnvelopeFieldAccessorTable = new FieldAccessorTable(blobEnvelopeDescriptor, new String[]{"Payload", "Attachment"});
  }

  private BatchProtos() {
  }
}
