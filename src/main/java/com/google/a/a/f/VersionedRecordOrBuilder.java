/*
 * Read view shared by VersionedRecord and its Builder, adding nothing to MessageOrBuilder.
 */
package com.google.a.a.f;

import com.google.protobuf.MessageOrBuilder;

public interface VersionedRecordOrBuilder extends
    MessageOrBuilder {

}
