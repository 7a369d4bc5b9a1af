package com.ixmelia.raldafen.challenger.component;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.util.SparseArray;
import android.view.animation.DecelerateInterpolator;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.component.DrawableAnalogComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

/**
 *
 * Component that draw the hour hand the analog clock.
 *
 */

public class HourAnalogComponent extends DrawableAnalogComponent implements IRaldaFenComponent, ValueAnimator.AnimatorUpdateListener {

    /**
     * The color.
     */
    Integer color;

    /**
     * The main paint of the component.
     */
    private Paint paint = new Paint();

    /**
     * The config data with the reference configuration.
     */
    private ConfigData configData;

    /**
     * The reference to the engine to update the cycle with the animator updates.
     */
    private CanvasWatchFaceService.Engine engine;

    /**
     * The animator of the component.
     */
    private ValueAnimator valueAnimator = null;

    /**
     * Default constructor.
     *
     * @param engine             the engine reference.
     * @param configData         the configuration data.
     * @param drawableInteractiveMap the interactive map.
     * @param useAmbientMode     if the component is drawn in ambient mode.
     * @param drawableAmbientMap the ambient map.
     */
    public HourAnalogComponent(CanvasWatchFaceService.Engine engine, ConfigData configData, SparseArray<Bitmap> drawableInteractiveMap, boolean useAmbientMode, SparseArray<Bitmap> drawableAmbientMap) {
        super(drawableInteractiveMap, useAmbientMode, drawableAmbientMap);
        this.configData = configData;
        this.engine = engine;
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    /**
     * Draw the component in Ambient mode.
     *
     * @param canvas      The canvas
     * @param centerX     The center x of the device.
     * @param centerY     The center y of the device.
     * @param paramsValue The params to the component render:
     *                    - hours and minutes to calculate the angle of the hand.
     */
    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        // Expects an Integer hour at index 0 and an Integer minute at index 1.
        Integer currentHours = (Integer) paramsValue[0];
        Integer currentMinutes = (Integer) paramsValue[1];
        Float resultHour = currentHours.floatValue();
        Float resultMin = currentMinutes.floatValue();
        canvas.save();
        // Twelve hours per turn plus the minute share of the current hour: 3:30 gives 360 * (0.25
        // + 30/720) = 105 degrees. Hours 13 to 23 land on the same angle as 1 to 11 because a
        // rotation past 360 wraps.
        canvas.rotate(360 * ((resultHour / 12) + (resultMin / 60 / 12)), centerX, centerY);
        // In full ambient the interactive bitmap is drawn, otherwise the ambient one; both are
        // chosen by the configured hand style.
        if (configData.isFullAmbient()) {
            drawInCanvas(canvas, getInteractiveBitmap(Integer.valueOf(configData.getWatchHands())), centerX, centerY, paint);
        } else {
            drawInCanvas(canvas, getAmbientBitmap(Integer.valueOf(configData.getWatchHands())), centerX, centerY, paint);
        }
        canvas.restore();
    }

    /**
     * Draw the component in Interactive mode.
     *
     * @param canvas      The canvas
     * @param centerX     The center x of the device.
     * @param centerY     The center y of the device.
     * @param paramsValue The params to the component render:
     *                    - hours and minutes to calculate the angle of the hand.
     */
    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        Integer currentHours = (Integer) paramsValue[0];
        Integer currentMinutes = (Integer) paramsValue[1];
        Float resultHour = currentHours.floatValue();
        Float resultMin = currentMinutes.floatValue();
        if (valueAnimator != null && valueAnimator.isRunning()) {
            // Folding the hour to 1-12 keeps the animated sweep within one turn: hour 15 animates
            // from 0 to 90 degrees, not from 0 to 450.
            if (resultHour > 12) {
                resultHour = resultHour - 12;
            }
            // Hours and minutes are scaled by the same 0..1 fraction, so the hand moves as a
            // single sweep.
            resultHour = resultHour * (Float) valueAnimator.getAnimatedValue();
            resultMin = resultMin * (Float) valueAnimator.getAnimatedValue();
        } else {
            // Once the animator has finished, it is dropped so later frames draw the unscaled
            // time.
            endAnimation();
        }
        canvas.save();
        canvas.rotate(360 * ((resultHour / 12) + (resultMin / 60 / 12)), centerX, centerY);
        drawInCanvas(canvas, getInteractiveBitmap(Integer.valueOf(configData.getWatchHands())), centerX, centerY, paint);
        canvas.restore();
    }

    @Override
    public void setColor(Integer... paramsColor) {
        color = paramsColor[0];
    }

    /**
     * Start the update animation.
     */
    @Override
    public void startAnimation() {
        valueAnimator = ValueAnimator.ofFloat(0.0f, 1f);
        valueAnimator.addUpdateListener(this);
        valueAnimator.setInterpolator(new DecelerateInterpolator(1.0f));
        valueAnimator.setDuration(1500);
        // The static frame delay affects every animator in the process, not only this one.
        ValueAnimator.setFrameDelay(25);
        valueAnimator.start();
    }

    /**
     * Finish the update animation.
     */
    @Override
    public void endAnimation() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        valueAnimator = null;
    }

    /**
     * Callback when animator has an updated value.
     *
     * @param animation The animator.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each tick asks the engine for a redraw, which reads the new animated value.
        engine.invalidate();
    }
}
