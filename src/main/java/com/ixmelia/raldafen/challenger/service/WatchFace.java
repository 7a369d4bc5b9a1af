/*
 * Hosts a canvas watch face whose drawing, taps and layout come from a subclass and its list of
 * components. The engine from onCreateEngine stores itself in the engine field, loads ConfigData
 * and passes surface size, visibility, ambient changes, complication data and stored-setting
 * changes to every component, then asks for a redraw. Drawing starts only after onSurfaceChanged
 * has set up WatchModel, ImageUtil and the components and set componentsReady. Redraws come from a
 * main-looper handler timer, from time ticks in ambient, and from sensor, battery and preference
 * callbacks that write into ConfigData.
 */
package com.ixmelia.raldafen.challenger.service;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.Component;
import com.ixmelia.raldafen.challenger.ui.component.complication.ComplicationComponent;
import com.ixmelia.raldafen.challenger.util.AnimationController;
import com.ixmelia.raldafen.challenger.util.ComplicationBgRender;
import com.ixmelia.raldafen.challenger.util.ComplicationDataUtil;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.shared.fit.service.GoogleFitUpdateService;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.ConstantsDataUtil;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base of the watch face: runs the engine and hands its events to the subclass and its components.
 * ConfigData is loaded from the stored settings when the engine starts and kept in step with them,
 * so a setting stored by the phone's messages is applied and redrawn at once.
 */
public abstract class WatchFace extends CanvasWatchFaceService {
    private static final String TAG = "WatchFace";

    private static final long INTERACTIVE_UPDATE_MS = TimeUnit.SECONDS.toMillis(1);
    /**
     * Integer division gives 33 ms, about 30 frames per second.
     */
    private static final long ANIMATION_UPDATE_MS = 1000 / 30;
    /**
     * How long the tap indicator circle stays drawn after a tap.
     */
    private static final long TAP_INDICATOR_MS = 300;

    /**
     * Set in the engine's onCreate and cleared in its onDestroy; the helpers below check it for
     * null, so they do nothing while no engine runs.
     */
    private Engine engine;

    protected abstract void onCreateComponents();

    protected abstract List<Component> getComponents();

    protected abstract void onDraw(Canvas canvas, Rect bounds, boolean isInAmbientMode);

    protected abstract void onTapCommand(int tapType, int x, int y, long eventTime);

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    /**
     * The list from getComponents must accept additions; calling this from onCreateComponents puts
     * the component in every later relay.
     */
    protected void addComponent(Component component) {
        getComponents().add(component);
    }

    /**
     * Runs once the screen size is known; every component reads its layout and images here.
     */
    public void onInitComponents() {
        for (Component component : getComponents()) {
            // The position argument is null here, so each component uses its own layout.
            component.initComponent(null);
        }
    }

    protected boolean isAmbient() {
        return engine != null && engine.isInAmbientMode();
    }

    protected void invalidate() {
        if (engine != null) {
            engine.invalidate();
        }
    }

    /**
     * The chosen view may need the fast timer rate, so the timer is rescheduled before the redraw.
     */
    protected void setOptionView(WatchOption watchOption) {
        ConfigData.get().viewOption = watchOption;
        if (engine != null) {
            engine.updateTimer();
        }
        invalidate();
    }

    /**
     * Fires the tap action of the external complication shown in the slot.
     */
    protected void onComplicationTap(int complicationId) {
        ComplicationData data = ComplicationDataUtil.get().getComplicationData(complicationId);
        // An empty slot, or data without an action, is only logged.
        if (data == null || data.getTapAction() == null) {
            Log.d(TAG, "onComplicationTap: no tap action for " + complicationId);
            return;
        }
        try {
            data.getTapAction().send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled intent is logged and the tap is dropped.
            Log.e(TAG, "onComplicationTap: ", e);
        }
    }

    protected void openAlarm() {
        try {
            // When the clock app is absent the launch intent is null; the exception that follows
            // is caught below and only logged.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.deskclock");
            // A service context has no task, so the new-task flag is needed to start an activity
            // from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "openAlarm: ", e);
        }
    }

    /**
     * Reads the heart-rate sensor until it gives a first pulse; the heart-rate complication shows
     * the reading while it runs.
     */
    protected void startHeartRate() {
        final SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
        if (sensor == null) {
            Log.d(TAG, "startHeartRate: no heart rate sensor");
            return;
        }
        // Set before registering, so the redraw at the end of this method already shows the
        // reading state.
        ConfigData.get().readingHeartRate = true;
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Readings of zero or less are skipped, and the listener stays registered until a
                // positive one arrives.
                if (event.values[0] <= 0) {
                    return;
                }
                // A reading of 72.6 is stored as 73; the flag is then cleared and the listener
                // removes itself, so only one pulse is taken.
                ConfigData.get().heartRate = Math.round(event.values[0]);
                ConfigData.get().readingHeartRate = false;
                sensorManager.unregisterListener(this);
                invalidate();
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        invalidate();
    }

    @Override
    public void onDestroy() {
        for (Component component : getComponents()) {
            component.onDestroy();
        }
        ComplicationBgRender.get().onDestroy();
        super.onDestroy();
    }

    private class Engine extends CanvasWatchFaceService.Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener {
        /**
         * Posts redraw ticks to the main looper; updateTick redraws and then calls updateTimer, so
         * the ticks continue until updateTimer stops posting them.
         */
        private final Handler updateHandler = new Handler(Looper.getMainLooper());
        private final Runnable updateTick = new Runnable() {
            @Override
            public void run() {
                invalidate();
                updateTimer();
            }
        };
        private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                // Integer percent: a level of 45 on a scale of 50 gives 90. A missing level (-1)
                // or a zero scale leaves the stored level unchanged.
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                if (level >= 0 && scale > 0) {
                    ConfigData.get().watchBatteryLevel = level * 100 / scale;
                    invalidate();
                }
            }
        };
        private final Paint tapIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private PowerManager.WakeLock wakeLock;
        private SharedPreferences preferences;
        /**
         * False until onSurfaceChanged has set up the components; it guards drawing and the
         * renderer colour update, which need the screen-sized setup.
         */
        private boolean componentsReady;
        private int lastTapX;
        private int lastTapY;
        private long lastTapTime;
        /**
         * -1 means nothing has been drawn yet, so the first draw records the hour without
         * vibrating.
         */
        private int lastVibratedHour = -1;
        /**
         * True only while the step counter listener is registered, so countSteps registers at most
         * once.
         */
        private boolean countingSteps;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // Stored in the outer service so its helpers can reach this engine.
            engine = this;
            // Half-transparent white.
            tapIndicatorPaint.setColor(0x80FFFFFF);
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // Acquired with a timeout in keepScreenOn and released in onDestroy if still held.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "WatchFace:screen");

            // Config must be loaded before buildStyle and onCreateComponents read it.
            ConstantsDataUtil.loadConfigData(WatchFace.this);
            GoogleFitUpdateService.setWearContext(WatchFace.this);
            setWatchFaceStyle(buildStyle());
            // Slot ids are the ordinals of the four positions, the same ids the complication
            // components pass to updateComponent.
            setActiveComplications(ComplicationPosition.TOP.ordinal(), ComplicationPosition.RIGHT.ordinal(),
                    ComplicationPosition.BOTTOM.ordinal(), ComplicationPosition.LEFT.ordinal());
            onCreateComponents();

            preferences = PreferenceManager.getDefaultSharedPreferences(WatchFace.this);
            // From here on, each stored setting reaches onSharedPreferenceChanged.
            preferences.registerOnSharedPreferenceChangeListener(this);
            // Battery level updates arrive through batteryReceiver until onDestroy unregisters it.
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The screen size is first known here, so WatchModel's scale and centre, and the
            // images, are set up before the components read them in onInitComponents.
            WatchModel.get().init(WatchFace.this, width, height);
            WatchModel.get().setNow(System.currentTimeMillis());
            ImageUtil.get().init(WatchFace.this);
            onInitComponents();
            // Set only after setup, so onDraw and the renderer colour update can use the
            // components from now on.
            componentsReady = true;
            for (Component component : getComponents()) {
                // Gives each newly set-up component the current mode, which may have changed
                // before setup.
                component.onAmbientModeChange(isInAmbientMode());
            }
            invalidate();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            for (Component component : getComponents()) {
                if (visible) {
                    component.onStartAnimation();
                } else {
                    component.onStopAnimation();
                }
            }
            // Becoming visible renews the screen-on lock and tries step counting again, which
            // picks up a permission granted since the last try.
            if (visible) {
                keepScreenOn();
                countSteps();
            }
            // Stops the tick while hidden and restarts it when shown.
            updateTimer();
        }

        /**
         * Once activity recognition is allowed, the built-in steps show the watch's step counter.
         */
        private void countSteps() {
            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (!countingSteps && counter != null
                    && checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                // Holds the registration result, so a failed registration is tried again on the
                // next visibility change.
                countingSteps = sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The counter value arrives as a float and is stored truncated to an int.
            ConfigData.get().builtInSteps = (int) event.values[0];
            invalidate();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            // The renderer needs the screen-sized setup, so until then only the components hear
            // about the change.
            if (componentsReady) {
                ComplicationBgRender.get().onColorChange(inAmbientMode);
            }
            for (Component component : getComponents()) {
                component.onAmbientModeChange(inAmbientMode);
            }
            if (!inAmbientMode) {
                // Leaving ambient keeps the screen on for the configured time.
                keepScreenOn();
            }
            // Ambient mode stops the tick and interactive mode restarts it.
            updateTimer();
            invalidate();
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            invalidate();
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            // Only full taps are recorded for the indicator, but every tap type is passed to the
            // subclass.
            if (tapType == WatchFaceService.TAP_TYPE_TAP) {
                lastTapX = x;
                lastTapY = y;
                lastTapTime = System.currentTimeMillis();
            }
            WatchFace.this.onTapCommand(tapType, x, y, eventTime);
            invalidate();
        }

        @Override
        public void onComplicationDataUpdate(int watchFaceComplicationId, ComplicationData data) {
            // Stored in ComplicationDataUtil first, so onComplicationTap and the components read
            // the latest data by slot id.
            ComplicationDataUtil.get().onComplicationDataUpdate(watchFaceComplicationId, data);
            for (Component component : getComponents()) {
                component.onComplicationUpdate(watchFaceComplicationId, data);
            }
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            // Nothing is drawn before onSurfaceChanged has set up the components.
            if (!componentsReady) {
                return;
            }
            long now = System.currentTimeMillis();
            // Every component reads the same time for this frame through WatchModel.
            WatchModel.get().setNow(now);
            vibrateOnFullHour();
            WatchFace.this.onDraw(canvas, bounds, isInAmbientMode());
            // The circle appears only when enabled and in interactive mode, for 300 ms after a
            // tap, with a radius of 20 design units.
            if (ConfigData.get().showTapIndicator && !isInAmbientMode() && now - lastTapTime < TAP_INDICATOR_MS) {
                canvas.drawCircle(lastTapX, lastTapY, 20 * WatchModel.get().getScale(), tapIndicatorPaint);
            }
        }

        @Override
        public void onDestroy() {
            // Removing the pending tick stops the redraw loop once the engine is gone.
            updateHandler.removeCallbacks(updateTick);
            if (preferences != null) {
                preferences.unregisterOnSharedPreferenceChangeListener(this);
            }
            unregisterReceiver(batteryReceiver);
            ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            // From here on, the outer helpers see no engine and do nothing.
            engine = null;
            super.onDestroy();
        }

        /**
         * A setting stored on the watch (by the phone's messages, a colour tap, or a reset) goes
         * into ConfigData and reaches every component.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Keys that map to no constants entry are ignored.
            CommonConstants constants = ConstantsDataUtil.findConstants(key);
            if (constants == null) {
                return;
            }
            // Copies the stored value into ConfigData.
            constants.setConfigValue(WatchFace.this, key);
            // The card settings are part of the style, so the style is rebuilt after every change.
            setWatchFaceStyle(buildStyle());
            if (componentsReady) {
                ComplicationBgRender.get().onColorChange(isInAmbientMode());
                for (Component component : getComponents()) {
                    if (component instanceof ComplicationComponent) {
                        // A slot whose stored type changed builds the component of the new type.
                        ComplicationComponent slot = (ComplicationComponent) component;
                        // Complication components are rebuilt for their slot id before they
                        // recolour.
                        slot.updateComponent(slot.getComplicationPosition().ordinal());
                    }
                    component.onColorChange(isInAmbientMode());
                    // Each component recolours and then reloads its data; ForecastChartComponent
                    // rereads the weather here, for example.
                    component.onUpdate();
                }
            }
            // A change such as smooth seconds can switch the timer rate.
            updateTimer();
            invalidate();
        }

        /**
         * Redraws each second while visible and interactive, or at animation rate while the
         * seconds sweep, an animation or the stopwatch runs; ambient redraws come from time ticks.
         */
        void updateTimer() {
            // Any pending tick is dropped first, so ticks never pile up.
            updateHandler.removeCallbacks(updateTick);
            if (isVisible() && !isInAmbientMode()) {
                boolean fast = ConfigData.get().smoothSeconds || AnimationController.isAnimationRun()
                        || ConfigData.get().isStopWatchRunning;
                // The slow delay lines up with the next whole second: at 250 ms past a second the
                // delay is 750 ms. The fast delay is a fixed 33 ms.
                long delay = fast ? ANIMATION_UPDATE_MS : INTERACTIVE_UPDATE_MS - System.currentTimeMillis() % INTERACTIVE_UPDATE_MS;
                updateHandler.postDelayed(updateTick, delay);
            }
        }

        private void keepScreenOn() {
            // A screen time of zero or less leaves the lock unacquired; otherwise the lock
            // releases itself after that many milliseconds.
            if (ConfigData.get().screenTime > 0) {
                wakeLock.acquire(ConfigData.get().screenTime);
            }
        }

        private void vibrateOnFullHour() {
            int hour = WatchModel.get().getCalendar().get(Calendar.HOUR_OF_DAY);
            boolean fullHour = WatchModel.get().getCalendar().get(Calendar.MINUTE) == 0;
            // Vibrates for 300 ms in the first drawn frame of each new hour: if the recorded hour
            // is 14 and a frame is drawn at 15:00, it vibrates and records 15, so later frames at
            // 15:00 do nothing.
            if (ConfigData.get().hourVibrate && fullHour && lastVibratedHour != hour && lastVibratedHour != -1) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(300);
            }
            // The hour is recorded on the first draw and at each full hour, so a face started at
            // 14:30 first vibrates at 15:00.
            if (lastVibratedHour == -1 || fullHour) {
                lastVibratedHour = hour;
            }
        }

        private WatchFaceStyle buildStyle() {
            return new WatchFaceStyle.Builder(WatchFace.this)
                    .setAcceptsTapEvents(true)
                    .setCardPeekMode(ConfigData.get().smallCard ? WatchFaceStyle.PEEK_MODE_SHORT : WatchFaceStyle.PEEK_MODE_VARIABLE)
                    .setPeekOpacityMode(ConfigData.get().translucentCard
                            ? WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT : WatchFaceStyle.PEEK_OPACITY_MODE_OPAQUE)
                    .setShowSystemUiTime(false)
                    .build();
        }
    }
}
