/* Stand-in for horologist-datalayer's CompanionConfigOrBuilder (protoc output): the getters of the tree's copy of CompanionConfig. */
package com.google.android.horologist.data;

public interface CompanionConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    String getSourceNode();
    com.google.protobuf.ByteString getSourceNodeBytes();
}
