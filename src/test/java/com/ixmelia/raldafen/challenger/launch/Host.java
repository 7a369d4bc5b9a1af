package com.ixmelia.raldafen.challenger.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.wearable.internal.WearNode;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The system's part on the phone side: runs what is posted to the main thread and the services
 * the phone starts and stops, as the system would, until nothing is left to do.
 */
public final class Host {
    private static final Map<String, Service> phoneServices = new HashMap<>();
    private static Application servicesApp;

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        if (servicesApp != app()) {
            servicesApp = app();
            phoneServices.clear();
        }
        ShadowApplication shadowApp = shadowOf(app());
        boolean busy = true;
        while (busy) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = false;
            Intent intent;
            while ((intent = shadowApp.getNextStartedService()) != null) {
                busy = true;
                start(intent);
            }
            while ((intent = shadowApp.getNextStoppedService()) != null) {
                Service service = phoneServices.remove(intent.getComponent().getClassName());
                if (service != null) {
                    service.onDestroy();
                    busy = true;
                }
            }
        }
    }

    /** Lets the given time pass on the main thread's clock. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        idle();
    }

    private static void start(Intent intent) {
        String name = intent.getComponent().getClassName();
        Service service = phoneServices.get(name);
        if (service == null) {
            try {
                service = WearNode.attach(Class.forName(name).asSubclass(Service.class), app());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            phoneServices.put(name, service);
            service.onCreate();
        }
        service.onStartCommand(intent, 0, 1);
    }
}
