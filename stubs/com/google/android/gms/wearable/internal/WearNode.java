/*
 * Part of the data layer stand-in (no Play services class): the context of the watch when phone
 * and watch run in one process. Code running on the watch gets this as its base context, so the
 * data layer knows which node it is on, its preferences and sticky broadcasts (its battery) are
 * the watch's own, and the services it starts run on the watch as the watch's system would run
 * them. Code with any other context is
 * on the phone.
 */
package com.google.android.gms.wearable.internal;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WearNode extends ContextWrapper {
    public static final String PHONE = "phone";
    public static final String WATCH = "watch";

    private static WearNode watch;

    private final Map<String, Service> started = new HashMap<>();
    private final Map<String, Intent> sticky = new HashMap<>();
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();
    private int startId;

    private WearNode(Context app) {
        super(app);
    }

    /** The watch's context in this process. */
    public static synchronized WearNode watch(Context any) {
        Context app = any.getApplicationContext();
        if (app instanceof WearNode) {
            return (WearNode) app;
        }
        if (watch == null || watch.getBaseContext() != app) {
            watch = new WearNode(app);
        }
        return watch;
    }

    /** The node a context runs on: the watch for contexts over a WearNode, else the phone. */
    public static String nodeOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof WearNode) {
                return WATCH;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return PHONE;
    }

    /** The context a component of the given node runs in. */
    public static Context contextOf(String node, Context any) {
        Context app = any.getApplicationContext();
        return WATCH.equals(node) ? watch(any) : app instanceof WearNode ? ((WearNode) app).getBaseContext() : app;
    }

    public static String peerOf(String node) {
        return PHONE.equals(node) ? WATCH : PHONE;
    }

    /** Creates a service of this process and attaches it to the node's context, as the system does. */
    public static <T extends Service> T attach(Class<T> type, Context nodeContext) {
        try {
            T service = type.getDeclaredConstructor().newInstance();
            Context app = nodeContext.getApplicationContext() instanceof WearNode
                    ? ((WearNode) nodeContext.getApplicationContext()).getBaseContext()
                    : nodeContext.getApplicationContext();
            service.attach(nodeContext, null, type.getName(), null, (android.app.Application) app, null);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return super.getSharedPreferences(WATCH + "_" + name, mode);
    }

    /**
     * The watch is a device of its own: its sticky broadcasts (its battery) are its own, and they
     * reach the receivers registered on the watch.
     */
    @Override
    public void sendStickyBroadcast(Intent intent) {
        sticky.put(intent.getAction(), new Intent(intent));
        for (Map.Entry<BroadcastReceiver, IntentFilter> e : new ArrayList<>(receivers.entrySet())) {
            if (e.getValue().hasAction(intent.getAction())) {
                e.getKey().onReceive(this, new Intent(intent));
            }
        }
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null) {
            receivers.put(receiver, filter);
        }
        for (int i = 0; i < filter.countActions(); i++) {
            Intent intent = sticky.get(filter.getAction(i));
            if (intent != null) {
                if (receiver != null) {
                    receiver.onReceive(this, new Intent(intent));
                }
                return new Intent(intent);
            }
        }
        return null;
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    @Override
    public ComponentName startService(Intent intent) {
        final ComponentName component = intent.getComponent();
        if (component == null) {
            return super.startService(intent);
        }
        final Intent copy = new Intent(intent);
        new Handler(Looper.getMainLooper()).post(() -> {
            Service service = started.get(component.getClassName());
            if (service == null) {
                try {
                    service = attach(Class.forName(component.getClassName()).asSubclass(Service.class), this);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                started.put(component.getClassName(), service);
                service.onCreate();
            }
            service.onStartCommand(copy, 0, ++startId);
        });
        return component;
    }

    @Override
    public boolean stopService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return super.stopService(intent);
        }
        Service service = started.remove(component.getClassName());
        if (service != null) {
            service.onDestroy();
        }
        return service != null;
    }
}
