package com.google.cache.proto;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

/**
 * Descriptors of VersionedRecord and Metadata, built in code (proto package "cache").
 */
public final class VersionedRecordProto {
  public static final Descriptors.Descriptor versionedRecordDescriptor;
  public static final FieldAccessorTable versionedRecordFieldAccessorTable;
  public static final Descriptors.Descriptor metadataDescriptor;
  public static final FieldAccessorTable metadataFieldAccessorTable;

  static {
    Descriptors.FileDescriptor file = build(FileDescriptorProto.newBuilder()
        .setName("cache/versioned_record.proto")
        .addMessageType(DescriptorProto.newBuilder().setName("Metadata"))
        .addMessageType(DescriptorProto.newBuilder().setName("VersionedRecord")
            .addField(field("version", 1, FieldDescriptorProto.Type.TYPE_UINT32, null))
            .addField(field("header", 2, FieldDescriptorProto.Type.TYPE_MESSAGE, ".cache.Metadata"))
            .addField(field("data", 3, FieldDescriptorProto.Type.TYPE_BYTES, null))));
    metadataDescriptor = file.getMessageTypes().get(0);
    metadataFieldAccessorTable = new FieldAccessorTable(metadataDescriptor, new String[0]);
    versionedRecordDescriptor = file.getMessageTypes().get(1);
    versionedRecordFieldAccessorTable = new FieldAccessorTable(versionedRecordDescriptor, new String[]{"Version", "Header", "Data"});
  }

  private VersionedRecordProto() {
  }

  static Descriptors.FileDescriptor build(FileDescriptorProto.Builder file, Descriptors.FileDescriptor... dependencies) {
    file.setPackage("cache").setSyntax("proto3");
    for (Descriptors.FileDescriptor dependency : dependencies) {
      file.addDependency(dependency.getName());
    }
    try {
      return Descriptors.FileDescriptor.buildFrom(file.build(), dependencies);
    } catch (Descriptors.DescriptorValidationException e) {
      throw new IllegalStateException(e);
    }
  }

  static FieldDescriptorProto.Builder field(String name, int number, FieldDescriptorProto.Type type, String typeName) {
    FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
        .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL);
    return typeName == null ? field : field.setTypeName(typeName);
  }

  static EnumDescriptorProto.Builder enumType(String name, String zero) {
    return EnumDescriptorProto.newBuilder().setName(name)
        .addValue(EnumValueDescriptorProto.newBuilder().setName(zero).setNumber(0));
  }
}
