/*
 * Builds the phone app for a test and exposes what the tests read: views, clicks, stored
 * preferences and the settings maps sent to the watch. The watch face is created in the field
 * initializer, which runs before the constructor body, so it is running before MainActivity is set
 * up. stop() tears down both.
 */
package com.ixmelia.raldafen.challenger.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.internal.WearNode;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.challenger.launch.WatchDriver;
import com.ixmelia.raldafen.challenger.service.CoreWatchFace;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone app started as the launcher starts it, with CoreWatchFace running on the watch; keeps
 * the settings messages that reach the watch.
 */
public class PhoneApp {
    public final WatchDriver watch = new WatchDriver(CoreWatchFace.class);
    public final List<DataMap> toWatch = new ArrayList<>();
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public PhoneApp() {
        // Listening on the watch node before the activity is set up catches any settings sent
        // while the activity is being created.
        Wearable.getMessageClient(WearNode.watch(Host.app())).addListener(event -> {
            if (CommonConstants.SETTINGS_DATA_PATH.equals(event.getPath())) {
                toWatch.add(DataMap.fromByteArray(event.getData()));
            }
        });
        // Granted before setup, so the permission already holds when the activity starts.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Host.idle();
    }

    /** The view in the dialog shown, else on the screen. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is no longer showing is skipped, and an id the dialog lacks falls back to
        // the activity.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return (T) (view != null ? view : activity.findViewById(id));
    }

    public void click(int id) {
        view(id).performClick();
        Host.idle();
    }

    public Object stored(String key) {
        // Returns null for a key never written; otherwise it returns the value in the type it was
        // stored with.
        return PreferenceManager.getDefaultSharedPreferences(activity).getAll().get(key);
    }

    public void stop() {
        controller.pause().stop().destroy();
        watch.destroy();
    }
}
