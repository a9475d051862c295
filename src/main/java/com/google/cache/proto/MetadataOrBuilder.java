package com.google.cache.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by Metadata and its builder. It declares no members itself.
 */
public interface MetadataOrBuilder
    extends MessageOrBuilder
{
}
