/* Stand-in for horologist-datalayer's LaunchRequestOrBuilder (protoc output): the getters of the tree's copy of LaunchRequest. */
package com.google.android.horologist.data;

public interface LaunchRequestOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
