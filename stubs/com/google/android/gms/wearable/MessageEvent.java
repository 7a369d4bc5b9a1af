/* Stand-in for Play services' MessageEvent: a message as it reaches a node. */
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();

    byte[] getData();

    String getSourceNodeId();

    int getRequestId();
}
