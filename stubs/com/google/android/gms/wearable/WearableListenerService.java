/*
 * Stand-in for Play services' WearableListenerService: the data layer stand-in creates the
 * subclasses the manifest declares and calls these with what reaches their node.
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

public abstract class WearableListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    /** Answers a request the other node sent to a path declared for REQUEST_RECEIVED; null: not handled. */
    public com.google.android.gms.tasks.Task<byte[]> onRequest(String nodeId, String path, byte[] request) {
        return null;
    }

    public void onPeerConnected(Node peer) {
    }

    public void onPeerDisconnected(Node peer) {
    }

    public void onConnectedNodes(List<Node> connectedNodes) {
    }

    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
    }
}
