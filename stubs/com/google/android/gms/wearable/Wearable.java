/*
 * Stand-in for Play services' Wearable: the entry to the data layer stand-in, both the older
 * GoogleApiClient APIs and the newer clients. See DataLayer for how phone and watch meet.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.List;

/**
 * Each call finishes before it returns and reports success; the real PendingResults complete
 * asynchronously and can carry failure statuses.
 */
public final class Wearable {
    private Wearable() {
    }

    public static final Api<Object> API = new Api<>("Wearable.API");

    public static final DataApi DataApi = new DataApi() {
        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener) {
            DataLayer.addDataListener(client.getContext(), listener, listener::onDataChanged);
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener) {
            DataLayer.removeDataListener(listener);
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
            return new PendingResult<>(result(DataLayer.put(client.getContext(), request)));
        }

        @Override
        public PendingResult<DataItemResult> getDataItem(GoogleApiClient client, Uri uri) {
            List<DataItem> found = DataLayer.find(client.getContext(), uri);
            return new PendingResult<>(result(found.isEmpty() ? null : found.get(0)));
        }

        @Override
        public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client, Uri uri) {
            return new PendingResult<>(new DataItemBuffer(DataLayer.find(client.getContext(), uri)));
        }

        private DataItemResult result(final DataItem item) {
            return new DataItemResult() {
                @Override public DataItem getDataItem() { return item; }
                @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
            };
        }
    };

    public static final MessageApi MessageApi = new MessageApi() {
        @Override
        public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
            final int id = DataLayer.send(client.getContext(), nodeId, path, data);
            return new PendingResult<>(new SendMessageResult() {
                // Success even while the watch is disconnected; the real API reports a
                // not-connected status instead.
                @Override public int getRequestId() { return id; }
                @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
            });
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener) {
            DataLayer.addMessageListener(client.getContext(), listener, listener::onMessageReceived);
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, MessageListener listener) {
            DataLayer.removeMessageListener(listener);
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    };

    public static final NodeApi NodeApi = new NodeApi() {
        @Override
        public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
            final List<Node> nodes = DataLayer.connectedNodes(client.getContext());
            return new PendingResult<>(new GetConnectedNodesResult() {
                @Override public List<Node> getNodes() { return nodes; }
                @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
            });
        }

        @Override
        public PendingResult<GetLocalNodeResult> getLocalNode(GoogleApiClient client) {
            final Node node = DataLayer.localNode(client.getContext());
            return new PendingResult<>(new GetLocalNodeResult() {
                @Override public Node getNode() { return node; }
                @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
            });
        }
    };

    public static DataClient getDataClient(Context context) {
        return new DataClient(context);
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient(context);
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient(context);
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient(context);
    }
}
