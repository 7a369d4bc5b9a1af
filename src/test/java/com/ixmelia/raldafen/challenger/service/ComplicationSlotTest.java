/*
 * Checks the MENU view's complication slots on the face that PremiumFace sets up. Each test
 * assigns a ComplicationType to a ComplicationPosition with slot and then inspects the result.
 * Drawing is judged with Bitmap.sameAs against a frame taken before the change, so any pixel
 * difference counts as drawn. Taps are checked through ConfigData fields or by draining the
 * activities the app started. Permission cases grant on the shadow application and feed sensor
 * events through the shadow SensorManager.
 */
package com.ixmelia.raldafen.challenger.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationText;

import com.ixmelia.raldafen.challenger.activity.BodySensorPermissionActivity;
import com.ixmelia.raldafen.challenger.activity.StepsPermissionActivity;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.challenger.ui.component.complication.StopwatchComponent;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationType;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The complication slots of the MENU view: what each type draws and what a tap on it does.
 */
public class ComplicationSlotTest extends PremiumFace {
    private static final ComplicationPosition TOP = ComplicationPosition.TOP;

    @Test
    public void everyTypeButNoneAndWeatherDrawsInItsSlot() {
        // Every slot is cleared first, so the reference frame has nothing drawn in any position.
        for (ComplicationPosition position : ComplicationPosition.values()) {
            slot(position, ComplicationType.NONE);
        }
        tap(MENU);
        Bitmap empty = frameCopy();
        // Bypasses slot() and writes a raw name under TOP's preference key.
        PreferencesUtil.savePrefs(watchContext, TOP.getKeyValue(), "NO_SUCH_TYPE");
        assertTrue("an unknown name is NONE", frameCopy().sameAs(empty));

        for (ComplicationType type : ComplicationType.values()) {
            slot(TOP, type);
            // Only NONE and WEATHER may leave the frame equal to the empty one; every other type
            // must change it.
            boolean drawsNothing = EnumSet.of(ComplicationType.NONE, ComplicationType.WEATHER).contains(type);
            assertEquals(type.name(), drawsNothing, frameCopy().sameAs(empty));
        }
    }

    @Test
    public void fitSlotsOpenTheirCharts() {
        // types and views run in parallel: types[i] must open views[i]. BACK returns to the menu
        // before the next type is set.
        ComplicationType[] types = {ComplicationType.FIT_STEPS, ComplicationType.FIT_DISTANCE, ComplicationType.FIT_CALORIES,
                ComplicationType.FIT_WALKING, ComplicationType.FIT_RUNNING, ComplicationType.FIT_BIKING};
        WatchOption[] views = {WatchOption.STEPS, WatchOption.DISTANCE, WatchOption.CALORIES,
                WatchOption.ACTIVITY_WALKING, WatchOption.ACTIVITY_RUNNING, WatchOption.ACTIVITY_BIKING};
        for (int i = 0; i < types.length; i++) {
            slot(TOP, types[i]);
            tapSlot(TOP);
            assertEquals(views[i], ConfigData.get().viewOption);
            tap(BACK);
        }
    }

    @Test
    public void counterSlotsCountTaps() {
        slot(ComplicationPosition.RIGHT, ComplicationType.COFFEE_COUNTER);
        slot(ComplicationPosition.LEFT, ComplicationType.WATER_COUNTER);
        int coffee = ConfigData.get().currentCoffee;
        int water = ConfigData.get().currentWater;

        // The coffee slot is tapped once through tapSlot and the water slot twice through SLOTS,
        // giving +1 and +2. The view must still be MENU afterwards.
        tapSlot(ComplicationPosition.RIGHT);
        tap(SLOTS[ComplicationPosition.LEFT.ordinal()]);
        tap(SLOTS[ComplicationPosition.LEFT.ordinal()]);

        assertEquals(coffee + 1, ConfigData.get().currentCoffee);
        assertEquals(water + 2, ConfigData.get().currentWater);
        assertEquals(WatchOption.MENU, ConfigData.get().viewOption);
    }

    @Test
    public void heartRateAsksForTheSensorThenMeasures() {
        slot(TOP, ComplicationType.HEART_RATE);
        tapSlot(TOP);
        // Without BODY_SENSORS, the first tap starts the permission activity.
        assertEquals(BodySensorPermissionActivity.class.getName(), nextActivity().getComponent().getClassName());

        shadowOf(Host.app()).grantPermissions(Manifest.permission.BODY_SENSORS);
        SensorManager sensors = (SensorManager) watchContext.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The heart-rate sensor is added after the grant. The second tap must start a reading, and
        // one event of 72 must store 72 and end the reading.
        Sensor heart = ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE);
        shadowSensors.addSensor(heart);
        tap(SLOTS[TOP.ordinal()]);
        assertTrue(ConfigData.get().readingHeartRate);

        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(heart, new float[]{72}).build());
        assertEquals(72, ConfigData.get().heartRate);
        assertFalse(ConfigData.get().readingHeartRate);
    }

    @Test
    public void builtInStepsAsksForActivityRecognitionThenCounts() {
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        ShadowSensorManager sensors = shadowOf((SensorManager) watchContext.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(counter);
        slot(TOP, ComplicationType.BUILT_IN_STEPS);
        tapSlot(TOP);
        assertEquals(StepsPermissionActivity.class.getName(), nextActivity().getComponent().getClassName());

        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // The event is sent only after the face goes invisible and visible again following the
        // grant. The value 1234 must then reach builtInSteps, and a further tap must start no
        // activity.
        watch.engine.onVisibilityChanged(false);
        watch.engine.onVisibilityChanged(true);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1234}).build());
        assertEquals(1234, ConfigData.get().builtInSteps);
        tap(SLOTS[TOP.ordinal()]);
        assertNull(nextActivity());
    }

    @Test
    public void stopwatchSlotTapResetsIt() throws InterruptedException {
        slot(TOP, ComplicationType.STOPWATCH);
        tap(MENU);
        Bitmap zero = frameCopy();
        StopwatchComponent stopwatch = (StopwatchComponent) ((CoreWatchFace) watch.service).topComplication.getSelectedComponent();
        stopwatch.play();
        // The frame must already differ from the zero frame after 30 ms of running.
        Thread.sleep(30);
        assertFalse(frameCopy().sameAs(zero));

        // A tap on a running stopwatch must stop it and redraw the zero frame.
        tap(SLOTS[TOP.ordinal()]);
        assertFalse(ConfigData.get().isStopWatchRunning);
        assertTrue(frameCopy().sameAs(zero));
    }

    @Test
    public void stopwatchStopKeepsTheTimeSincePlay() throws InterruptedException {
        slot(TOP, ComplicationType.STOPWATCH);
        tap(MENU);
        Bitmap zero = minutesAndSeconds();
        StopwatchComponent stopwatch = (StopwatchComponent) ((CoreWatchFace) watch.service).topComplication.getSelectedComponent();
        stopwatch.play();
        // Runs the stopwatch for 1100 ms, stops it, and plays again. The digits must then differ
        // from 00:00, which holds only if the time before the stop is kept.
        Thread.sleep(1100);
        stopwatch.stop();
        stopwatch.play();
        Bitmap shown = minutesAndSeconds();
        stopwatch.resetStopWatch();
        assertFalse("shows 00:01", shown.sameAs(zero));
    }

    @Test
    public void externalSlotShowsItsDataAndFiresItsTapAction() {
        slot(TOP, ComplicationType.EXTERNAL);
        tap(MENU);
        Bitmap noData = frameCopy();
        Intent open = new Intent("com.example.OPEN_PROVIDER");
        // The complication id is TOP's ordinal, and short text "42" with a tap action must change
        // the frame from the no-data one.
        watch.engine.onComplicationDataUpdate(TOP.ordinal(), new ComplicationData.Builder(ComplicationData.TYPE_SHORT_TEXT)
                .setShortText(ComplicationText.plainText("42"))
                .setTapAction(PendingIntent.getActivity(Host.app(), 0, open, PendingIntent.FLAG_IMMUTABLE))
                .build());
        assertFalse(frameCopy().sameAs(noData));

        tap(SLOTS[TOP.ordinal()]);
        // The tap must start the intent wrapped in the PendingIntent, matched by its action.
        assertEquals(open.getAction(), nextActivity().getAction());
    }

    @Test
    public void shortcutSlotsStartTheirApps() {
        String[] packages = {"com.google.android.deskclock", "com.google.android.clockwork.flashlight",
                "com.google.android.gms", "com.google.android.keep", "com.google.android.apps.translate"};
        for (String name : packages) {
            install(name);
        }
        ComplicationType[] types = {ComplicationType.TIMER, ComplicationType.ALARM, ComplicationType.FLASHLIGHT,
                ComplicationType.STOPWATCH_2, ComplicationType.MAP, ComplicationType.FIND_PHONE, ComplicationType.KEEP,
                ComplicationType.TRANSLATE};
        // Expected entries are short component names or, for STOPWATCH_2, an action. Because a tap
        // may try several intents, every started one is drained, and the expected entry need only
        // be among them.
        String[] started = {"com.google.android.deskclock/.SetTimerActivity", "com.google.android.deskclock/.Main",
                "com.google.android.clockwork.flashlight/.Main", "com.google.android.wearable.action.STOPWATCH",
                "com.google.android.apps.maps/com.google.android.apps.gmmwearable.MainActivity",
                "com.google.android.gms/.mdm.RingMyPhoneActivity", "com.google.android.keep/.Main",
                "com.google.android.apps.translate/.Main"};
        for (int i = 0; i < types.length; i++) {
            slot(TOP, types[i]);
            tapSlot(TOP);
            List<String> tries = new ArrayList<>();
            for (Intent intent = nextActivity(); intent != null; intent = nextActivity()) {
                tries.add(intent.getComponent() != null ? intent.getComponent().flattenToShortString() : intent.getAction());
            }
            assertTrue(types[i] + " started " + tries, tries.contains(started[i]));
            // A tap on CENTRE runs between types, before the next slot is set.
            tap(CENTRE);
        }
    }

    /** The stopwatch's "MM:SS" digits in the TOP slot. */
    private Bitmap minutesAndSeconds() {
        // Crops a 160x50 region at (120, 60) of the 480-pixel frame, so the comparison ignores the
        // rest of the face.
        return Bitmap.createBitmap(frameCopy(), 120, 60, 160, 50);
    }

    private static Intent nextActivity() {
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    /** An app with a launcher activity, as the watch has it installed. */
    private static void install(String packageName) {
        // The component is PACKAGE/PACKAGE.Main, which flattenToShortString gives as
        // PACKAGE/.Main, the form used in the expected list.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(main, launcher);
    }
}
