package com.google.cache.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by VersionedRecord and its builder. It declares no members itself.
 */
public interface VersionedRecordOrBuilder
    extends MessageOrBuilder
{
}
