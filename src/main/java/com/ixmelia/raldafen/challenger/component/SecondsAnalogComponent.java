/*
 * Draws the seconds hand by rotating the canvas about the centre and drawing the hand bitmap
 * there, using index 0 of the interactive or ambient bitmaps. In interactive mode a ValueAnimator
 * running from 0 to 1 scales the seconds while it runs. Each animation frame invalidates the
 * engine so the face redraws. Once the animator has stopped, the next draw drops it and shows the
 * plain time. Ambient drawing ignores the animation.
 */
package com.ixmelia.raldafen.challenger.component;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.util.SparseArray;
import android.view.animation.DecelerateInterpolator;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.component.DrawableAnalogComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

/**
 * Draws the seconds hand, tinted with the border colour. The seconds come as a Float, with a
 * fraction when smooth seconds are on. A running animation sweeps the hand in from 12 o'clock.
 */
public class SecondsAnalogComponent extends DrawableAnalogComponent implements IRaldaFenComponent, ValueAnimator.AnimatorUpdateListener {

    private final Paint paint = new Paint();
    private final CanvasWatchFaceService.Engine engine;
    /**
     * Null when no sweep is running; set by startAnimation, and cleared by endAnimation or by the
     * first interactive draw after the sweep finishes.
     */
    private ValueAnimator valueAnimator = null;

    public SecondsAnalogComponent(CanvasWatchFaceService.Engine engine, ConfigData configData, SparseArray<Bitmap> drawableInteractiveMap, boolean useAmbientMode, SparseArray<Bitmap> drawableAmbientMap) {
        super(drawableInteractiveMap, useAmbientMode, drawableAmbientMap);
        this.engine = engine;
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    @Override
    public void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        drawHand(canvas, centerX, centerY, (Float) paramsValue[0], getAmbientBitmap(0));
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue) {
        float seconds = (Float) paramsValue[0];
        if (valueAnimator != null && valueAnimator.isRunning()) {
            // At 30 s with an animated value of 0.5 the hand points at 15 s, and as the value
            // reaches 1 the hand arrives at the real time.
            seconds = seconds * (Float) valueAnimator.getAnimatedValue();
        } else {
            endAnimation();
        }
        drawHand(canvas, centerX, centerY, seconds, getInteractiveBitmap(0));
    }

    private void drawHand(Canvas canvas, int centerX, int centerY, float seconds, Bitmap hand) {
        canvas.save();
        // One second is 6 degrees: 15 s rotates by 90 degrees, and a fractional 15.5 s by 93
        // degrees.
        canvas.rotate(360.0f * (seconds / 60.0f), centerX, centerY);
        drawInCanvas(canvas, hand, centerX, centerY, paint);
        // Restoring undoes the rotation, so later drawing on this canvas is upright again.
        canvas.restore();
    }

    @Override
    public void setColor(Integer... paramsColor) {
        paint.setColorFilter(new LightingColorFilter(0, paramsColor[0]));
    }

    @Override
    public void startAnimation() {
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(this);
        // A factor of 1 makes the sweep start fast and slow down as it nears the current time,
        // over 1.5 s.
        valueAnimator.setInterpolator(new DecelerateInterpolator(1f));
        valueAnimator.setDuration(1500);
        valueAnimator.start();
    }

    @Override
    public void endAnimation() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        valueAnimator = null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        engine.invalidate();
    }
}
