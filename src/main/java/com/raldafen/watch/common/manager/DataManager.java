/*
 * Sends a DataMap over the Wearable MessageApi of a given GoogleApiClient. The map is turned into
 * bytes once, then sent either to the named node or, when the node id is null, to each node
 * connected at that moment. An optional SendMessageCallback hears the result once per send.
 */
package com.raldafen.watch.common.manager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

/**
 * Sends DataMaps as Wearable messages, to one node or, with a null node id, to every connected one.
 */
public class DataManager {

    private static final DataManager instance = new DataManager();

    private DataManager() {
    }

    public static DataManager getInstance() {
        return instance;
    }

    public void sendMessageDataMap(GoogleApiClient client, String nodeId, DataMap dataMap, String path) {
        sendMessageDataMapWithCallback(client, nodeId, dataMap, path, null);
    }

    /**
     * The callback hears after each send whether it reached its node.
     */
    public void sendMessageDataMapWithCallback(final GoogleApiClient client, String nodeId, DataMap dataMap, final String path,
                                               final SendMessageCallback callback) {
        final byte[] data = dataMap.toByteArray();
        // A given node id skips the node lookup; with a null id and no connected nodes, nothing is
        // sent and the callback never runs.
        if (nodeId != null) {
            send(client, nodeId, path, data, callback);
            return;
        }
        Wearable.NodeApi.getConnectedNodes(client).setResultCallback(nodesResult -> {
            for (Node node : nodesResult.getNodes()) {
                send(client, node.getId(), path, data, callback);
            }
        });
    }

    private void send(GoogleApiClient client, String nodeId, String path, byte[] data, final SendMessageCallback callback) {
        Wearable.MessageApi.sendMessage(client, nodeId, path, data).setResultCallback(result -> {
            // A null callback, as sendMessageDataMap passes, leaves the status unread.
            if (callback != null) {
                callback.sendingResult(result.getStatus().isSuccess());
            }
        });
    }
}
