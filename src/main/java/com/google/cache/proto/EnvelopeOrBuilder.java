/*
 * Marker interface shared by BlobEnvelope and its builder, adding no members.
 */
package com.google.cache.proto;

import com.google.protobuf.MessageOrBuilder;

public interface EnvelopeOrBuilder extends MessageOrBuilder {
}
