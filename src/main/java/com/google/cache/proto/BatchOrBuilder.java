package com.google.cache.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by Batch and its builder. It declares no members itself.
 */
public interface BatchOrBuilder
    extends MessageOrBuilder
{
}
