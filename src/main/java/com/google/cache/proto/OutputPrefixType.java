package com.google.cache.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;

public enum OutputPrefixType implements ProtocolMessageEnum {
  UNKNOWN_PREFIX(0),
  UNRECOGNIZED(-1);

  private final int value;

  OutputPrefixType(int value) {
    this.value = value;
  }

  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * Null for a number this enum does not list.
   */
  public static OutputPrefixType forNumber(int value) {
    return value == 0 ? UNKNOWN_PREFIX : null;
  }

  public final Descriptors.EnumValueDescriptor getValueDescriptor() {
    if (this == UNRECOGNIZED) {
      throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
    }
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  public static Descriptors.EnumDescriptor getDescriptor() {
    return BatchProtos.outputPrefixTypeDescriptor;
  }
}
