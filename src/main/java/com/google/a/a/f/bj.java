package com.google.a.a.f;

import com.google.cache.proto.VersionedRecordProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * bo's descriptor (VersionedRecord's own) and bo's field accessor table.
 */
public final class bj {
    static final Descriptors.Descriptor ayB = VersionedRecordProto.versionedRecordDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable ayC = new GeneratedMessageV3.FieldAccessorTable(ayB, new String[]{"Version", "Header", "Data"});

    private bj() {
    }
}
