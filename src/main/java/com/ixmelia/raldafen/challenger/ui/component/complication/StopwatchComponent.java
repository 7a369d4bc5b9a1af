/*
 * Runs a stopwatch and draws its reset image, "play" and "stop" labels and the elapsed time as
 * mm:ss:cc. The running flag lives in ConfigData and is shared; startTime marks the start of the
 * current running segment, and timeSwap holds the milliseconds from finished segments. play sets
 * startTime, stop adds the current segment to timeSwap, and each frame recomputes the digits only
 * while running, so a stopped watch keeps showing its last value. pause and resetStopWatch clear
 * the total in different ways.
 */
package com.ixmelia.raldafen.challenger.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.challenger.ui.component.base.BaseComponent;
import com.ixmelia.raldafen.challenger.util.ImageUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;

public class StopwatchComponent extends BaseComponent {

    private Paint stopwatchPaint, stopwatchPaintTitle, stopwatchPaintLayer;

    /**
     * Start of the current running segment; play overwrites it before the flag is set.
     */
    private long startTime = System.currentTimeMillis();
    private long timeInMills = 0;
    /**
     * Total milliseconds from segments already ended by stop.
     */
    private long timeSwap = 0L;
    private long finalTime = 0L;
    /**
     * The displayed fields keep their values between frames and change only while the stopwatch
     * runs or on reset.
     */
    private int seconds = 0;
    private int minutes = 0;
    private int milliseconds = 0;

    private Position stopwatchPosition;
    private Bitmap resetBitmap;

    StringBuilder sbValue = new StringBuilder();

    public StopwatchComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        stopwatchPosition = position;
        Typeface tfReg = WatchModel.get().getPrimaryTypeface();

        resetBitmap = ImageUtil.get().getBitmap("stopwatch_images", 0);

        stopwatchPaint = new Paint();
        stopwatchPaint.setTypeface(tfReg);
        stopwatchPaint.setColor(Color.WHITE);
        stopwatchPaint.setAntiAlias(true);
        stopwatchPaint.setTextSize(getScaledSize(20));

        // The Paint copy constructor copies the attributes at this point, so later colour changes
        // to stopwatchPaint do not reach the labels.
        stopwatchPaintTitle = new Paint(stopwatchPaint);

        stopwatchPaintLayer = new Paint(stopwatchPaint);
        stopwatchPaintLayer.setTextSize(getScaledSize(50));
        // Alpha 80 out of 255 makes this paint mostly transparent.
        stopwatchPaintLayer.setAlpha(80);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        if (ConfigData.get().fullAmbient)
            drawInteractiveMode(canvas, objects);
        else
            drawStopwatchData(canvas);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        drawStopwatchData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        switchAntialias(isAmbient, stopwatchPaint);

        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        // Uses the preset's text colour rather than the plain text colour the other components
        // use.
        PresetColor color = getPresetColor(isAmbient);
        stopwatchPaint.setColor(color.getTextColor());
    }

    private void drawStopwatchData(Canvas canvas) {
        Bitmap circleTexture = resetBitmap;

        // The size is reset to 20 on each frame because the same paint is set to 50 below for the
        // time digits.
        stopwatchPaint.setTextSize(getScaledSize(20));

        // Background Stopwatch
        drawBitmapNoScale(canvas, circleTexture,
                getScaledSize((stopwatchPosition.getX())) - circleTexture.getWidth() * 0.5f,
                getScaledSize(stopwatchPosition.getY() + 18), stopwatchPaint);

        // Play label
        drawText(canvas, stopwatchPaintTitle,
                context.getString(R.string.title_play),
                getScaledSize(stopwatchPosition.getX() - 120), getScaledSize(stopwatchPosition.getY() + 40));

        // Stop label
        drawText(canvas, stopwatchPaintTitle,
                context.getString(R.string.title_stop),
                getScaledSize(stopwatchPosition.getX() + 60), getScaledSize(stopwatchPosition.getY() + 40));

        stopwatchPaint.setTextSize(getScaledSize(50));

        sbValue.setLength(0);

        if(ConfigData.get().isStopWatchRunning) {
            // Elapsed time is the stored total plus the running segment: with timeSwap 60,000 and
            // 23,456 ms since play, finalTime is 83,456.
            timeInMills = System.currentTimeMillis() - startTime;
            finalTime = timeSwap + timeInMills;
            seconds = (int) (finalTime / 1000);
            minutes = seconds / 60;
            seconds = seconds % 60;
            // Continuing the example, seconds 83 gives 1 minute and 23 seconds, and 8345 % 100
            // gives 45 hundredths, shown as 01:23:45.
            milliseconds = (int) (finalTime / 10) % 100;
        }

        // Pads each field to two digits; minutes above 99 print with more digits.
        if (minutes < 10) {
            sbValue.append("0").append(minutes);
        } else {
            sbValue.append(minutes);
        }

        if (seconds < 10) {
            sbValue.append(":").append("0").append(seconds);
        } else {
            sbValue.append(":").append(seconds);
        }

        if (milliseconds < 10) {
            sbValue.append(":").append("0").append(milliseconds);
        } else {
            sbValue.append(":").append(milliseconds);
        }

        // Centred horizontally on the position, 10 units below it.
        drawTextInCenterHorizontal(canvas, stopwatchPaint, sbValue.toString(), stopwatchPosition.getX(),
                stopwatchPosition.getY() + 10);

    }

    public void stopOrPlay() {
       // The shared flag decides the action, so the same call starts and stops the watch.
       if(ConfigData.get().isStopWatchRunning) {
           stop();
       } else {
           play();
       }
    }

    public void stop() {
        // The running segment is measured here, since no frame may have been drawn since play().
        timeInMills = ConfigData.get().isStopWatchRunning ? System.currentTimeMillis() - startTime : 0;
        // The flag is cleared after the segment is measured, because the measurement reads it.
        ConfigData.get().isStopWatchRunning = false;
        // A second stop while not running adds 0, so the total is not counted twice.
        timeSwap += timeInMills;
    }

    public void pause() {
        // Clears the running flag and the stored total, but the displayed digits stay until the
        // next running frame.
        ConfigData.get().isStopWatchRunning = false;
        timeSwap = 0L;
    }

    public void play() {
        // The start time is set before the flag so a frame drawn right after sees a valid segment
        // start.
        startTime = System.currentTimeMillis();
        ConfigData.get().isStopWatchRunning = true;
    }

    public void resetStopWatch() {
        timeInMills = 0;
        timeSwap = 0L;
        finalTime = 0L;
        // The digits shown are zeroed too, so a stopped watch shows 00:00:00 until play sets a new
        // start.
        startTime = 0L;
        seconds = 0;
        minutes = 0;
        milliseconds = 0;
        ConfigData.get().isStopWatchRunning = false;
    }
}
