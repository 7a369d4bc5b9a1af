/* Stand-in for Play services' MessageClient. */
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessageClient {

    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    /** Answers requests sent to this node; null when it does not handle the path. */
    public interface RequestListener {
        Task<byte[]> onRequest(String nodeId, String path, byte[] request);
    }

    private final Context context;

    MessageClient(Context context) {
        this.context = context;
    }

    /**
     * The task always succeeds with the id, even while the watch is disconnected; the real client
     * fails it then.
     */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        return Tasks.forResult(DataLayer.send(context, nodeId, path, data));
    }

    public Task<byte[]> sendRequest(String nodeId, String path, byte[] data) {
        return DataLayer.request(context, nodeId, path, data);
    }

    public Task<Void> addRequestListener(RequestListener listener) {
        DataLayer.addRequestListener(context, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        DataLayer.addMessageListener(context, listener, listener::onMessageReceived);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        DataLayer.removeMessageListener(listener);
        return Tasks.forResult(true);
    }
}
