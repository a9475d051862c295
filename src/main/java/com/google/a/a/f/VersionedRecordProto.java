/*
 * Holds the static descriptor and accessor table that VersionedRecord and its Builder look up for
 * reflection.
 */
package com.google.a.a.f;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * VersionedRecord's descriptor (the one of com.google.cache.proto.VersionedRecord) and this
 * VersionedRecord's own field accessor table.
 */
public final class VersionedRecordProto {
    static final Descriptors.Descriptor descriptor = com.google.cache.proto.VersionedRecordProto.versionedRecordDescriptor;
    /**
     * Property names follow the descriptor's field order, so a reordered field list would pair
     * accessors with the wrong fields.
     */
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"Version", "Header", "Data"});

    private VersionedRecordProto() {
    }
}
