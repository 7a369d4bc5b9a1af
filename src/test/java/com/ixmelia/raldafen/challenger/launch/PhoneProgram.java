/*
 * Drives the phone app in one Robolectric process. A WatchDriver hosts CoreWatchFace while
 * MainActivity is built and set up, and a listener on the watch node records each data-layer
 * message as its path plus a sorted DataMap with colours formatted. Each command-line step is
 * split into a verb and an ID=VALUE pair and applied to the view found by resource name, and then
 * one simulated second passes. report compares the stored preferences and the watch's ConfigData
 * fields with the snapshots from the previous report, drains the recorded messages and started
 * activities, and writes a phone PNG and a watch PNG.
 */
package com.ixmelia.raldafen.challenger.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.internal.WearNode;
import com.google.gson.Gson;
import com.ixmelia.raldafen.challenger.activity.MainActivity;
import com.ixmelia.raldafen.challenger.service.CoreWatchFace;
import com.ixmelia.raldafen.shared.settings.ConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The phone app program: starts MainActivity as the launcher does (the phone's battery at 64%, its
 * location in Lisbon, the app's server the local stand-in), with CoreWatchFace running on
 * the watch in the same process, and runs the steps check:ID=on|off, select:ID=POSITION,
 * type:ID=TEXT, click:ID and pick-color:ID=#RRGGBB (ids by resource name; a view of the dialog
 * shown is found before one of the screen). As a user, it cannot change a disabled or hidden
 * control. After each step it prints what the phone stored, what went to the watch over the data
 * layer, what changed in the watch's ConfigData, the activities started and the toast shown, and
 * writes a PNG of each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp-xhdpi")
public class PhoneProgram {
    /**
     * Filled by the listener registered in run and emptied by report after printing, so each
     * report shows only the messages from its own step.
     */
    private final List<String> sent = new ArrayList<>();
    /**
     * Preferences as of the last report. Only keys whose value now differs are printed; a key
     * removed since then is not printed, because only the new map is walked.
     */
    private Map<String, ?> phonePrefs;
    private Map<String, String> watchConfig;
    /**
     * The last toast already printed, compared by identity, so a toast that stays the latest over
     * several steps is printed once.
     */
    private Toast toast;

    @Test
    public void run() throws Exception {
        WatchDriver watch = new WatchDriver(CoreWatchFace.class);
        Host.phoneBattery(64);
        Host.phoneLocation(38.71, -9.13);
        // Registered before the activity is built, so messages sent during its setup are recorded
        // and appear in report 0.
        Wearable.getMessageClient(WearNode.watch(Host.app())).addListener(event ->
                sent.add(event.getPath() + " " + describe(DataMap.fromByteArray(event.getData()))));
        // Baselines are taken before the activity starts, so report 0 lists what setup stored and
        // what it changed in the watch's ConfigData.
        phonePrefs = prefs();
        watchConfig = config();
        // setup() takes the activity through create, start, resume and visible, as a launcher
        // start does.
        Activity phone = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle();
        System.out.println("[phone] start");
        report(phone, watch, 0);
        int n = 0;
        for (String step : Launcher.steps()) {
            System.out.println("[phone] " + step);
            step(phone, step);
            // a moment passes, as for a user: animations (the pager's scroll) come to their end
            Host.advance(Duration.ofSeconds(1));
            // Reports are numbered from 1, so with three steps the PNGs run from phone-00 (start)
            // to phone-03.
            report(phone, watch, ++n);
        }
        watch.destroy();
    }

    private void step(Activity phone, String step) {
        // Splits a step in the form VERB:ID=VALUE, e.g. select:ID=2 gives the verb select, the id
        // ID and the value 2. click:ID has no '=', so idValue has one element, and only the other
        // verbs read idValue[1]. A step with no colon makes parts[1] throw.
        String[] parts = step.split(":", 2);
        String[] idValue = parts[1].split("=", 2);
        View view = find(phone, idValue[0]);
        // isShown is also false when an ancestor is not visible. When both checks fail, the
        // message says disabled, because isEnabled is tested first.
        if (!view.isEnabled() || !view.isShown()) {
            System.out.println("  " + idValue[0] + " is " + (view.isEnabled() ? "hidden" : "disabled") + ": nothing happens");
            return;
        }
        // Scrolls the control into view first, so the screenshot shows the control that changed.
        showOnScreen(view);
        switch (parts[0]) {
            case "check":
                // Clicks only when the current state differs from the one wanted, so check:ID=on
                // on a checked box does nothing. Any value other than on means off.
                if (((CompoundButton) view).isChecked() != "on".equals(idValue[1])) {
                    view.performClick();
                }
                break;
            case "select":
                Spinner spinner = (Spinner) view;
                int position = Integer.parseInt(idValue[1]);
                // Out-of-range positions are reported and skipped rather than passed to
                // setSelection. With 3 items, select:ID=3 prints "has 3 items". A value that is
                // not a number makes parseInt throw.
                if (position < 0 || position >= spinner.getCount()) {
                    System.out.println("  " + idValue[0] + " has " + spinner.getCount() + " items: nothing happens");
                    return;
                }
                spinner.setSelection(position);
                break;
            case "type":
                ((EditText) view).setText(idValue[1]);
                break;
            case "click":
                view.performClick();
                break;
            case "pick-color":
                view.performClick();
                Host.idle();
                // The latest dialog is taken as the picker, so the click must have shown an
                // AlertDialog with a colorHex view; otherwise the lookup or the casts fail. The
                // value is typed as given, e.g. #FF00AA00, and the positive button confirms it.
                Dialog picker = ShadowDialog.getLatestDialog();
                ((EditText) picker.findViewById(phone.getResources().getIdentifier("colorHex", "id", phone.getPackageName())))
                        .setText(idValue[1]);
                ((AlertDialog) picker).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                break;
            default:
                // The exception fails the JUnit run, and Launcher then exits with 1.
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    /** The view with this resource name (app or android) in the dialog shown, else on the screen. */
    private static View find(Activity phone, String name) {
        // The app's package is tried first and android's ids second, so an app id takes precedence
        // over a framework id of the same name.
        int id = phone.getResources().getIdentifier(name, "id", phone.getPackageName());
        if (id == 0) {
            id = phone.getResources().getIdentifier(name, "id", "android");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is searched only while it is showing, so a dismissed one does not catch
        // lookups. A miss in the dialog falls back to the activity.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = phone.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("No view " + name);
        }
        return view;
    }

    private static void showOnScreen(View view) {
        Rect rect = new Rect();
        // The view's own drawing rectangle, in its own coordinates. Passing true makes scrolling
        // parents jump instead of animating.
        view.getDrawingRect(rect);
        view.requestRectangleOnScreen(rect, true);
    }

    private void report(Activity phone, WatchDriver watch, int n) throws IOException {
        Map<String, ?> prefs = prefs();
        for (Map.Entry<String, ?> e : prefs.entrySet()) {
            // Objects.equals also covers keys that are new since the last report, whose old value
            // is null, so those are printed too.
            if (!Objects.equals(e.getValue(), phonePrefs.get(e.getKey()))) {
                System.out.println("  phone stored   " + e.getKey() + " = " + show(e.getKey(), e.getValue()));
            }
        }
        phonePrefs = prefs;
        for (String message : sent) {
            System.out.println("  to the watch   " + message);
        }
        sent.clear();
        Map<String, String> config = config();
        for (Map.Entry<String, String> e : config.entrySet()) {
            if (!Objects.equals(e.getValue(), watchConfig.get(e.getKey()))) {
                System.out.println("  watch config   " + e.getKey() + " = " + e.getValue());
            }
        }
        watchConfig = config;
        Intent started;
        // Drains the queue of started activities. An explicit intent prints its class name, and an
        // implicit one prints its action and data URI.
        while ((started = shadowOf(Host.app()).getNextStartedActivity()) != null) {
            System.out.println("  started        " + (started.getComponent() != null ? started.getComponent().getClassName() : started.getAction() + " " + started.getDataString()));
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("  toast          " + ShadowToast.getTextOfLatestToast());
        }
        // Names carry the step number with two digits, e.g. phone-03.png for the phone screen and
        // phone-watch-03.png for the watch.
        File phonePng = Launcher.out(String.format("phone-%02d.png", n));
        write(screen(phone), phonePng);
        File watchPng = Launcher.out(String.format("phone-watch-%02d.png", n));
        watch.writePng(watchPng);
        System.out.println("  premium=" + ConfigData.get().isPremium() + " -> " + phonePng + ", " + watchPng);
    }

    private static Map<String, ?> prefs() {
        // Copied into a TreeMap so keys print in sorted order.
        return new TreeMap<>(PreferenceManager.getDefaultSharedPreferences(Host.app()).getAll());
    }

    /** The watch's ConfigData, field by field. */
    private static Map<String, String> config() {
        // Only public instance fields are listed, since getFields includes inherited public fields
        // and statics are skipped. Int fields whose name contains "color" in any case, except
        // those starting with "preset", print as #AARRGGBB, e.g. -16777216 becomes #FF000000.
        // Fields of a com.ixmelia type print as Gson JSON, and all others print through
        // String.valueOf.
        Map<String, String> fields = new TreeMap<>();
        for (Field field : ConfigData.class.getFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                try {
                    Object value = field.get(ConfigData.get());
                    fields.put(field.getName(), field.getType() == int.class && field.getName().matches("(?i).*color.*") && !field.getName().startsWith("preset")
                            ? String.format("#%08X", (Integer) value)
                            : field.getType().getName().startsWith("com.ixmelia") ? new Gson().toJson(value) : String.valueOf(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }

    private static String describe(DataMap map) {
        StringBuilder text = new StringBuilder("{");
        // Keys are sorted through a TreeSet so the text does not depend on map order. The
        // separator is added only once the text holds more than the opening brace, giving e.g.
        // {A=1, B=2}.
        for (String key : new TreeSet<>(map.keySet())) {
            text.append(text.length() > 1 ? ", " : "").append(key).append('=').append(show(key, map.get(key)));
        }
        return text.append('}').toString();
    }

    /** Colours as #AARRGGBB. */
    private static Object show(String key, Object value) {
        // Unlike config, the match here is a case-sensitive substring test on COLOR and PRESET.
        // For example, BG_COLOR with 0xFF112233 prints as #FF112233.
        return value instanceof Integer && key.contains("COLOR") && !key.contains("PRESET") ? String.format("#%08X", (Integer) value) : value;
    }

    /** The activity's window, with the dialog shown, if any, on top of it. */
    private static Bitmap screen(Activity phone) {
        View decor = phone.getWindow().getDecorView();
        // Uses the decor's laid-out size, so the window must already be laid out; a zero width
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Dims the screen with black at alpha 0x80, then centres the dialog by shifting it
            // half of the leftover space. An 800-pixel-wide screen with a 600-pixel-wide dialog
            // shifts it by 100.
            canvas.drawColor(Color.argb(0x80, 0, 0, 0));
            canvas.save();
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
