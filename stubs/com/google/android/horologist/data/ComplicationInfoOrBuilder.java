/* Stand-in for horologist-datalayer's ComplicationInfoOrBuilder (protoc output): the getters of the tree's copy of ComplicationInfo. */
package com.google.android.horologist.data;

public interface ComplicationInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    int getInstanceId();
    String getName();
    com.google.protobuf.ByteString getNameBytes();
    String getType();
    com.google.protobuf.ByteString getTypeBytes();
    boolean hasTimestamp();
    com.google.protobuf.Timestamp getTimestamp();
}
