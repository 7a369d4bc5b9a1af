/*
 * Draws the minute hand by rotating the canvas about (xpos, ypos) by 6 degrees per minute and
 * painting the hand bitmap for the configured hand style. In interactive mode, startAnimation runs
 * a 1.5-second animation that scales the minute value from zero up to its real value. Each
 * animation frame asks the watch face engine to redraw, so the hand sweeps into place, and the
 * first draw after the animation stops discards it. Ambient drawing never animates, and the
 * full-ambient setting picks between the interactive and ambient bitmap maps.
 */
package com.ixmelia.raldafen.challenger.component;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.util.SparseArray;
import android.view.animation.DecelerateInterpolator;

import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.component.DrawableAnalogComponent;
import com.ixmelia.raldafen.challenger.common.component.IRaldaFenComponent;

public class MinuteAnalogComponent extends DrawableAnalogComponent implements IRaldaFenComponent, ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator valueAnimator = null;
    /**
     * Anti-aliasing, dithering and bitmap filtering smooth the hand bitmap, which is almost always
     * drawn rotated.
     */
    private Paint paint = new Paint();
    Integer color;
    ConfigData configData;
    private CanvasWatchFaceService.Engine engine;


    public MinuteAnalogComponent(CanvasWatchFaceService.Engine engine, ConfigData configData, SparseArray pDrawableInteractiveMap, boolean pUseAmbiantMode, SparseArray pDrawableAmbientMap) {
        super(pDrawableInteractiveMap, pUseAmbiantMode, pDrawableAmbientMap);
        this.configData = configData;
        this.engine = engine;
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

    }
    /**
     * results[0] must be an Integer minute count, or the cast fails. save and restore keep the
     * rotation from leaking into components drawn afterwards on the same canvas.
     */
    public void drawComponentAmbientMode(Canvas canvas,int xpos, int ypos, Object... results) {
        Integer currentMinutes = (Integer) results[0];
        Float resultMin = (float) currentMinutes;

        canvas.save();

        // The minute maps linearly onto a full turn: 15 minutes gives 360 * 15/60 = 90 degrees,
        // and 45 gives 270.
        canvas.rotate(360.0f * (resultMin / 60.0f), xpos, ypos);

        // In full ambient the interactive bitmap is drawn, so the hand looks the same as in
        // interactive mode.
        if(configData.isFullAmbient()){
            drawInCanvas(canvas, getInteractiveBitmap(Integer.valueOf(configData.getWatchHands())), xpos, ypos,paint);
        }else{
            drawInCanvas(canvas,getAmbientBitmap(Integer.valueOf(configData.getWatchHands())), xpos, ypos,paint);
        }
        canvas.restore();
    }

    @Override
    protected void drawComponentInteractiveMode(Canvas canvas, int xpos, int ypos, Object... results) {
        Integer currentMinutes = (Integer) results[0];
        Float resultMin = (float) currentMinutes;

        if (valueAnimator != null && valueAnimator.isRunning()) {
            // The animated value rises from 0 to 1 with deceleration: at 0.5 with minute 40 the
            // hand is drawn at minute 20, i.e. 120 degrees.
            resultMin = resultMin * (Float) valueAnimator.getAnimatedValue();
        } else {
            // Clearing the finished animator here means later frames skip the animation branch and
            // use the real minute.
            endAnimation();
        }

        canvas.save();


        canvas.rotate(360.0f * (resultMin / 60.0f), xpos, ypos);

        drawInCanvas(canvas,getInteractiveBitmap(Integer.valueOf(configData.getWatchHands())), xpos, ypos,paint);
        canvas.restore();
    }

    @Override
    public void setColor(Integer... color) {
        this.color =  color[0];



    }

    @Override
    public void startAnimation() {
        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(this);
        valueAnimator.setInterpolator(new DecelerateInterpolator(1f));
        valueAnimator.setDuration(1500);
        // setFrameDelay is static on ValueAnimator, so the 25 ms frame delay is not specific to
        // this animator.
        ValueAnimator.setFrameDelay(25);
        valueAnimator.start();


    }

    @Override
    public void endAnimation() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        // Nulling the field is what the interactive draw checks, so the hand stops being scaled
        // right after a cancel.
        valueAnimator = null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        engine.invalidate();

    }
}
