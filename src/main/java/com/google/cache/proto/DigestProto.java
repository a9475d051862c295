/*
 * Builds the digest file descriptor in code (the HashType enum, then the HashSpec and Digest
 * messages) and keeps their descriptors and accessor tables in static fields filled when the class
 * loads. HashType.getDescriptor reads its descriptor from here, so first use of that enum's
 * descriptor loads this class.
 */
package com.google.cache.proto;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

/**
 * Descriptors of Digest, HashSpec and HashType, built in code.
 */
public final class DigestProto {
  public static final Descriptors.Descriptor digestDescriptor;
  public static final FieldAccessorTable digestFieldAccessorTable;
  public static final Descriptors.Descriptor hashSpecDescriptor;
  public static final FieldAccessorTable hashSpecFieldAccessorTable;
  public static final Descriptors.EnumDescriptor hashTypeDescriptor;

  static {
    Descriptors.FileDescriptor file = VersionedRecordProto.build(FileDescriptorProto.newBuilder()
        .setName("cache/digest.proto")
        .addEnumType(VersionedRecordProto.enumType("HashType", "UNKNOWN_HASH"))
        .addMessageType(DescriptorProto.newBuilder().setName("HashSpec")
            .addField(VersionedRecordProto.field("algorithm", 1, FieldDescriptorProto.Type.TYPE_ENUM, ".cache.HashType")))
        .addMessageType(DescriptorProto.newBuilder().setName("Digest")
            .addField(VersionedRecordProto.field("hash_spec", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, ".cache.HashSpec"))
            .addField(VersionedRecordProto.field("size", 2, FieldDescriptorProto.Type.TYPE_UINT32, null))
            .addField(VersionedRecordProto.field("value", 3, FieldDescriptorProto.Type.TYPE_BYTES, null))));
    // HashSpec is added before Digest, so it is message index 0 and Digest index 1; Digest's
    // hash_spec field refers to HashSpec by its full name.
    hashTypeDescriptor = file.getEnumTypes().get(0);
    hashSpecDescriptor = file.getMessageTypes().get(0);
    hashSpecFieldAccessorTable = new FieldAccessorTable(hashSpecDescriptor, new String[]{"Algorithm"});
    digestDescriptor = file.getMessageTypes().get(1);
    // Names follow Digest's field order: hash_spec, size, value.
    digestFieldAccessorTable = new FieldAccessorTable(digestDescriptor, new String[]{"HashSpec", "Size", "Value"});
  }

  private DigestProto() {
  }
}
