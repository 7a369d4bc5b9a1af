package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.SparseArray;

import com.ixmelia.raldafen.challenger.DigitalRaldaFenService;
import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.PaintText;
import com.ixmelia.raldafen.challenger.common.WatchModelUtil;
import com.ixmelia.raldafen.challenger.common.component.DrawableComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

import java.util.Locale;

/**
 * The stopwatch view: the elapsed time as "mm:ss.t", the start or pause control on the right, reset
 * at the bottom and back on the left. The running state is kept in ConfigData, where the engine
 * reads it to redraw often while the stopwatch runs.
 */
public class StopWatchComponent extends DrawableComponent implements IRaldaFenComponent {

    private final ConfigData configData;
    private final SparseArray<Bitmap> controlIcons;
    private final PaintText timePaint = new PaintText();
    private final Paint iconPaint = new Paint();

    /**
     * Time counted before the last start, and the elapsed realtime of that start.
     */
    private long accumulatedMs;
    private long startedAt;

    public StopWatchComponent(Typeface typeface, ConfigData configData, boolean useAmbientMode, SparseArray<Bitmap> controlIcons) {
        super(useAmbientMode);
        this.configData = configData;
        this.controlIcons = controlIcons;
        timePaint.setAntiAlias(true);
        timePaint.setTypeface(typeface);
        iconPaint.setFilterBitmap(true);
        // A new stopwatch starts stopped, whatever the stored config says.
        configData.setStopWatchRunning(false);
    }

    /**
     * Starts, or pauses keeping the time counted so far.
     */
    public void stopOrPlay() {
        long now = SystemClock.elapsedRealtime();
        if (configData.isStopWatchRunning()) {
            accumulatedMs += now - startedAt;
        } else {
            startedAt = now;
        }
        configData.setStopWatchRunning(!configData.isStopWatchRunning());
    }

    public void resetStopWatch() {
        accumulatedMs = 0;
        configData.setStopWatchRunning(false);
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        drawComponentInteractiveMode(canvas, centerX, centerY, paramsValue);
    }

    /**
     * @param paramsValue Boolean: whether the stopwatch runs.
     */
    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        boolean running = (Boolean) paramsValue[0];
        long elapsed = accumulatedMs + (running ? SystemClock.elapsedRealtime() - startedAt : 0);
        String time = String.format(Locale.US, "%02d:%02d.%d", elapsed / 60000, elapsed / 1000 % 60, elapsed / 100 % 10);
        timePaint.setTextSize(30 * getWatchModel().getModX());
        drawTextCentered(canvas, centerX, centerY, time, timePaint, WatchModelUtil.getPosition(getWatchModel(), "stopWatchText"));
        drawBitmap(canvas, centerX, centerY, controlIcons.get(running ? 1 : 0), WatchModelUtil.getPosition(getWatchModel(), "stopWatchPlay"), iconPaint);
        drawBitmap(canvas, centerX, centerY, controlIcons.get(2), WatchModelUtil.getPosition(getWatchModel(), "stopWatchReset"), iconPaint);
        drawBitmap(canvas, centerX, centerY, controlIcons.get(DigitalRaldaFenService.CONTROL_BACK_ICON), WatchModelUtil.getPosition(getWatchModel(), "backIcon"), iconPaint);
    }

    @Override
    public void setColor(Integer... paramsColor) {
        timePaint.setColor(paramsColor[0]);
        iconPaint.setColorFilter(new LightingColorFilter(0, paramsColor[0]));
    }

    @Override
    public void startAnimation() {
    }

    @Override
    public void endAnimation() {
    }
}
