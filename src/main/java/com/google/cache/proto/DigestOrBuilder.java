/*
 * Shared read-only type of Digest and its builder; it adds nothing to MessageOrBuilder.
 */
package com.google.cache.proto;

import com.google.protobuf.MessageOrBuilder;

public interface DigestOrBuilder
    extends MessageOrBuilder
{
}
