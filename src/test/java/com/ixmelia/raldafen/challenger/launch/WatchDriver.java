package com.ixmelia.raldafen.challenger.launch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.view.WindowInsets;

import com.google.android.gms.wearable.internal.WearNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The watch's system for a watch face: creates the service on the watch (its battery at 85%),
 * gives its engine a round screen and its insets, makes it visible, and passes on taps, ambient changes and time as the system does.
 */
public class WatchDriver {
    public static final int SIZE = 480;

    public final CanvasWatchFaceService service;
    public final CanvasWatchFaceService.Engine engine;
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder(SIZE);
    private boolean ambient;

    public WatchDriver(Class<? extends CanvasWatchFaceService> type) {
        WearNode.watch(Host.app()).sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 85).putExtra(BatteryManager.EXTRA_SCALE, 100));
        service = WearNode.attach(type, WearNode.watch(Host.app()));
        service.onCreate();
        engine = service.onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, SIZE, SIZE);
        engine.onApplyWindowInsets(new WindowInsets.Builder().build());
        engine.onVisibilityChanged(true);
        Host.idle();
    }

    /** A completed tap: the touch, then the tap, at screen pixels. */
    public void tap(int x, int y) {
        long now = System.currentTimeMillis();
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TOUCH, x, y, now);
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, x, y, now);
        Host.idle();
    }

    public void ambient(boolean on) {
        ambient = on;
        engine.onAmbientModeChanged(on);
        Host.idle();
    }

    /** Lets the seconds pass; in ambient the system ticks once a minute, so once here. */
    public void waitSeconds(double seconds) throws InterruptedException {
        long millis = Math.round(seconds * 1000);
        Thread.sleep(millis);
        Host.advance(Duration.ofMillis(millis));
        if (ambient) {
            engine.onTimeTick();
            Host.idle();
        }
    }

    /** Draws a frame now and returns the screen. */
    public Bitmap frame() {
        engine.invalidate();
        Host.idle();
        return holder.bitmap;
    }

    public void writePng(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void destroy() {
        engine.onDestroy();
        service.onDestroy();
    }
}
