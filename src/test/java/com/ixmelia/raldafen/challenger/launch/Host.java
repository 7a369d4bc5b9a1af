package com.ixmelia.raldafen.challenger.launch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.google.android.gms.wearable.internal.WearNode;
import com.ixmelia.raldafen.shared.http.HttpCalls;
import com.ixmelia.raldafen.shared.http.RetrofitHttpUtil;

import localserver.AppServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The system's part on the phone side: creates the content providers the manifest declares, runs
 * what is posted to the main thread, the background work (server calls, AsyncTasks, WorkManager's
 * due work) and the services the phone starts and stops, as the system would, until nothing is
 * left to do. The app's server is the local stand-in server.
 */
public final class Host {
    private static final Map<String, Service> phoneServices = new HashMap<>();
    private static Application servicesApp;
    private static Application providersApp;

    static {
        System.setProperty(RetrofitHttpUtil.BASE_URL_PROPERTY, AppServer.start());
    }

    private Host() {
    }

    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        if (providersApp != app) {
            providersApp = app;
            forgetWorkManager();
            startProviders(app);
        }
        return app;
    }

    public static void idle() {
        if (servicesApp != app()) {
            servicesApp = app();
            phoneServices.clear();
        }
        ShadowApplication shadowApp = shadowOf(app());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        boolean busy = true;
        while (busy) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = HttpCalls.await() | awaitWork();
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

    /** The phone's battery, as the system's sticky broadcast gives it. */
    public static void phoneBattery(int percent) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** The phone's last known location, which the user lets the app use. */
    public static void phoneLocation(double latitude, double longitude) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /** Lets the given time pass on the main thread's clock. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        idle();
    }

    // WorkManager and the startup library that runs its initializer keep their instances in
    // statics, which outlive a test's application: a new application (a new start of the phone)
    // gets new ones.
    private static void forgetWorkManager() {
        try {
            for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            java.lang.reflect.Field startup = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
            startup.setAccessible(true);
            startup.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void startProviders(Application app) {
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits while WorkManager runs work, or holds work that is due; work waiting out its delay stays. */
    private static boolean awaitWork() {
        boolean waited = false;
        try {
            while (true) {
                List<WorkInfo> work = WorkManager.getInstance(app()).getWorkInfos(
                        WorkQuery.fromStates(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)).get();
                if (work.stream().noneMatch(info -> info.getState() == WorkInfo.State.RUNNING
                        || info.getNextScheduleTimeMillis() <= ShadowSystem.currentTimeMillis())) {
                    return waited;
                }
                waited = true;
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
