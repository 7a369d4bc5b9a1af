/* Stand-in for horologist-datalayer's OwnAppConfigOrBuilder (protoc output): the getters of the tree's copy of OwnAppConfig. */
package com.google.android.horologist.data;

public interface OwnAppConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
