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
 * Component that draw the 24 hour hand of the analog clock.
 *
 */

public class Hour24AnalogComponent extends DrawableAnalogComponent implements IRaldaFenComponent, ValueAnimator.AnimatorUpdateListener {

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
    public Hour24AnalogComponent(CanvasWatchFaceService.Engine engine, ConfigData configData, SparseArray<Bitmap> drawableInteractiveMap, boolean useAmbientMode, SparseArray<Bitmap> drawableAmbientMap) {
        // The paint is shared by every draw of this hand, so it is set up once here.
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
     *                    - hours to calculate the angle of the hand.
     */
    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        // paramsValue[0] must be an Integer hour; a null value or another type fails here before
        // anything is drawn.
        Integer currentHours = (Integer) paramsValue[0];
        Float resultHour = currentHours.floatValue();
        // save/restore keeps this rotation from carrying into components drawn after this one.
        canvas.save();
        // One full turn covers 24 hours, and the negative angle turns the hand counterclockwise:
        // hour 6 gives -90 degrees.
        canvas.rotate(-360 * (resultHour / 24), centerX, centerY);
        drawInCanvas(canvas, getInteractiveBitmap(4), centerX, centerY, paint);
        canvas.restore();
    }

    /**
     * Draw the component in Interactive mode.
     *
     * @param canvas      The canvas
     * @param centerX     The center x of the device.
     * @param centerY     The center y of the device.
     * @param paramsValue The params to the component render:
     *                    - hours to calculate the angle of the hand.
     */
    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        Integer currentHours = (Integer) paramsValue[0];
        Float resultHour = currentHours.floatValue();
        if (valueAnimator != null && valueAnimator.isRunning()) {
            // The animated fraction runs from 0 to 1, so the hand sweeps from the top to its real
            // angle; at fraction 0.5 and hour 18 it sits at hour 9, -135 degrees.
            resultHour = resultHour * (Float) valueAnimator.getAnimatedValue();
        } else {
            // Once the animator has finished, it is dropped so later frames take this branch
            // without scaling.
            endAnimation();
        }
        canvas.save();
        canvas.rotate(-360 * (resultHour / 24), centerX, centerY);
        drawInCanvas(canvas, getInteractiveBitmap(4), centerX, centerY, paint);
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
        // A 1500 ms sweep that slows toward its end with the decelerate curve.
        valueAnimator.setDuration(1500);
        // The frame delay is static on ValueAnimator, so it applies to every animator in the
        // process; 25 ms asks for about 40 updates per second.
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
        // Each animator tick asks for a redraw, and the next draw reads the new animated value.
        engine.invalidate();
    }
}
