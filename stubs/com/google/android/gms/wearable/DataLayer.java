/*
 * Part of the data layer stand-in: the one store and switchboard behind Wearable's APIs and
 * clients when phone and watch run in one process. Data items are kept per owner node and every
 * change reaches every data listener; a message goes to the other node. Both also reach the
 * WearableListenerService classes the manifest declares for the action and for
 * wear://<source node><path>, each created once per node and attached to that node's context.
 * Deliveries run later on the main thread, as the real callbacks do.
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.wearable.internal.WearNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static maps hold every item, listener, capability and created listener service for the process,
 * and startedIn empties them all whenever the phone-side application context changes. Each entry
 * point works out the calling node from its context through WearNode. Put and send defer delivery
 * through post to the main looper, so those callbacks run after the call returns.
 */
final class DataLayer {
    static final String ACTION_MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";
    static final String ACTION_DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";
    static final String ACTION_REQUEST_RECEIVED = "com.google.android.gms.wearable.REQUEST_RECEIVED";

    interface DataSink {
        void onDataChanged(DataEventBuffer events);
    }

    interface MessageSink {
        void onMessageReceived(MessageEvent event);
    }

    private static final Map<Uri, Item> items = new LinkedHashMap<>();
    private static final Map<Object, DataSink> dataListeners = new LinkedHashMap<>();
    private static final Map<Object, String> dataListenerNodes = new LinkedHashMap<>();
    private static final Map<Object, String> messageListenerNodes = new LinkedHashMap<>();
    private static final Map<Object, MessageSink> messageListeners = new LinkedHashMap<>();
    private static final Map<String, Service> listenerServices = new HashMap<>();
    private static final Map<Object, String> requestListenerNodes = new LinkedHashMap<>();
    private static final Map<String, java.util.Set<String>> capabilities = new HashMap<>();
    /** Whether the watch is connected to the phone; set by test code (ConnectedWatch). */
    static boolean watchConnected = true;
    private static int requestId;
    private static Context application;

    private DataLayer() {
    }

    static final class Item implements DataItem {
        private final Uri uri;
        private final byte[] data;

        Item(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public byte[] getData() {
            return data;
        }
    }

    static final class NodeImpl implements Node {
        private final String id;

        NodeImpl(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            // The names are fixed here, unlike the real node, which reports the device's own name.
            return WearNode.WATCH.equals(id) ? "Watch" : "Phone";
        }

        @Override
        public boolean isNearby() {
            // Always true here, whereas the real node reports whether it is directly connected.
            return true;
        }

        @Override
        public String toString() {
            return "Node{" + id + "}";
        }
    }

    // A new application is a new start of both devices: nothing of the last one is kept.
    private static synchronized void startedIn(Context context) {
        Context app = WearNode.contextOf(WearNode.PHONE, context);
        if (app != application) {
            application = app;
            items.clear();
            dataListeners.clear();
            dataListenerNodes.clear();
            messageListenerNodes.clear();
            messageListeners.clear();
            listenerServices.clear();
            requestListenerNodes.clear();
            capabilities.clear();
        }
    }

    static Node localNode(Context context) {
        return new NodeImpl(WearNode.nodeOf(context));
    }

    static List<Node> connectedNodes(Context context) {
        return watchConnected
                ? Collections.singletonList(new NodeImpl(WearNode.peerOf(WearNode.nodeOf(context))))
                : Collections.emptyList();
    }

    static synchronized void addCapability(Context context, String name) {
        startedIn(context);
        capabilities.computeIfAbsent(WearNode.nodeOf(context), k -> new java.util.HashSet<>()).add(name);
    }

    /** The connected nodes that announce this capability. */
    static synchronized java.util.Set<Node> nodesWith(Context context, String name) {
        startedIn(context);
        java.util.Set<Node> found = new java.util.HashSet<>();
        for (Node node : connectedNodes(context)) {
            if (capabilities.getOrDefault(node.getId(), Collections.emptySet()).contains(name)) {
                found.add(node);
            }
        }
        return found;
    }

    static void addRequestListener(Context context, MessageClient.RequestListener listener) {
        startedIn(context);
        requestListenerNodes.put(listener, WearNode.nodeOf(context));
    }

    /**
     * A request goes to the listener services the manifest declares for it, then to the request
     * listeners of the target node; the first answer is the reply. With none that answers, or no
     * such node connected, the request fails.
     */
    static com.google.android.gms.tasks.Task<byte[]> request(Context context, String nodeId, String path, byte[] data) {
        startedIn(context);
        String source = WearNode.nodeOf(context);
        boolean connected = false;
        for (Node node : connectedNodes(context)) {
            connected |= node.getId().equals(nodeId);
        }
        if (connected) {
            List<WearableListenerService> declared;
            synchronized (DataLayer.class) {
                declared = services(context.getApplicationContext(), ACTION_REQUEST_RECEIVED, source, path);
            }
            for (WearableListenerService service : declared) {
                com.google.android.gms.tasks.Task<byte[]> answer = service.onRequest(source, path, data);
                if (answer != null) {
                    return answer;
                }
            }
            for (Map.Entry<Object, String> e : new ArrayList<>(requestListenerNodes.entrySet())) {
                if (nodeId.equals(e.getValue())) {
                    com.google.android.gms.tasks.Task<byte[]> answer = ((MessageClient.RequestListener) e.getKey()).onRequest(source, path, data);
                    if (answer != null) {
                        return answer;
                    }
                }
            }
        }
        return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException(
                (connected ? "No handler for " : "Node not connected: ") + nodeId + path));
    }

    static synchronized DataItem put(Context context, PutDataRequest request) {
        startedIn(context);
        String owner = WearNode.nodeOf(context);
        final Item item = new Item(Uri.parse("wear://" + owner + request.getUri().getPath()), request.getData());
        items.put(item.getUri(), item);
        final Context app = context.getApplicationContext();
        post(() -> deliverData(app, item));
        return item;
    }

    static synchronized List<DataItem> find(Context context, Uri uri) {
        startedIn(context);
        List<DataItem> found = new ArrayList<>();
        for (Item item : items.values()) {
            boolean hostMatches = uri.getHost() == null || uri.getHost().equals(item.getUri().getHost());
            boolean pathMatches = uri.getPath() == null || uri.getPath().isEmpty() || uri.getPath().equals(item.getUri().getPath());
            if (hostMatches && pathMatches) {
                found.add(item);
            }
        }
        return found;
    }

    static int send(Context context, String nodeId, final String path, final byte[] data) {
        startedIn(context);
        final String source = WearNode.nodeOf(context);
        final String target = nodeId == null ? WearNode.peerOf(source) : nodeId;
        final int id = ++requestId;
        // A send while disconnected is silently dropped yet still returns an id, whereas the real
        // send fails for a node that is not connected.
        if (!watchConnected) {
            return id;
        }
        final Context app = context.getApplicationContext();
        final MessageEvent event = new MessageEvent() {
            @Override public String getPath() { return path; }
            @Override public byte[] getData() { return data == null ? new byte[0] : data; }
            @Override public String getSourceNodeId() { return source; }
            @Override public int getRequestId() { return id; }
            @Override public String toString() { return source + "->" + target + " " + path; }
        };
        post(() -> {
            for (Map.Entry<Object, MessageSink> e : new ArrayList<>(messageListeners.entrySet())) {
                if (target.equals(messageListenerNodes.get(e.getKey()))) {
                    e.getValue().onMessageReceived(event);
                }
            }
            for (WearableListenerService service : services(app, ACTION_MESSAGE_RECEIVED, source, path)) {
                service.onMessageReceived(event);
            }
        });
        return id;
    }

    static void addDataListener(Context context, Object key, DataSink sink) {
        startedIn(context);
        dataListeners.put(key, sink);
        dataListenerNodes.put(key, WearNode.nodeOf(context));
    }

    static void removeDataListener(Object key) {
        dataListeners.remove(key);
        dataListenerNodes.remove(key);
    }

    static void addMessageListener(Context context, Object key, MessageSink sink) {
        startedIn(context);
        messageListenerNodes.put(key, WearNode.nodeOf(context));
        messageListeners.put(key, sink);
    }

    static void removeMessageListener(Object key) {
        messageListenerNodes.remove(key);
        messageListeners.remove(key);
    }

    private static void deliverData(Context app, Item item) {
        DataEvent event = new DataEvent() {
            @Override public int getType() { return TYPE_CHANGED; }
            @Override public DataItem getDataItem() { return item; }
        };
        List<DataEvent> events = Collections.singletonList(event);
        // The other node hears of the item only while the watch is connected.
        for (Map.Entry<Object, DataSink> e : new ArrayList<>(dataListeners.entrySet())) {
            if (watchConnected || item.getUri().getHost().equals(dataListenerNodes.get(e.getKey()))) {
                e.getValue().onDataChanged(new DataEventBuffer(events));
            }
        }
        if (!watchConnected) {
            return;
        }
        for (WearableListenerService service : services(app, ACTION_DATA_CHANGED, item.getUri().getHost(), item.getUri().getPath())) {
            service.onDataChanged(new DataEventBuffer(events));
        }
    }

    // The listener services the manifest declares for this action and source; each runs on the
    // node that listens to that source, that is the other one.
    private static List<WearableListenerService> services(Context app, String action, String source, String path) {
        Intent intent = new Intent(action, Uri.parse("wear://" + source + path)).setPackage(app.getPackageName());
        List<WearableListenerService> found = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(intent, 0)) {
            String node = WearNode.peerOf(source);
            String key = node + "/" + info.serviceInfo.name;
            Service service = listenerServices.get(key);
            if (service == null) {
                try {
                    Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                    service = WearNode.attach(type, WearNode.contextOf(node, app));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                service.onCreate();
                listenerServices.put(key, service);
            }
            found.add((WearableListenerService) service);
        }
        return found;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
