/*
 * Stand-in for Lottie's LottieDrawable (an AAR). It plays a composition's frames over time; the
 * shapes it draws are the composition's own, coloured by the drawable's colour filter.
 */
package com.airbnb.lottie;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class LottieDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LottieComposition composition;
    private float scale = 1f;
    private boolean animating;
    private long startTime;

    public boolean setComposition(LottieComposition composition) {
        this.composition = composition;
        return true;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void playAnimation() {
        animating = true;
        startTime = SystemClock.uptimeMillis();
    }

    public void endAnimation() {
        animating = false;
    }

    /** The frame now shown: advances with time while playing, the first frame otherwise. */
    public float getFrame() {
        if (composition == null || !animating) {
            return composition == null ? 0 : composition.getStartFrame();
        }
        float frames = composition.getEndFrame() - composition.getStartFrame();
        float elapsed = (SystemClock.uptimeMillis() - startTime) / 1000f * composition.getFrameRate();
        return composition.getStartFrame() + (frames > 0 ? elapsed % frames : 0);
    }

    @Override
    public void draw(Canvas canvas) {
        if (composition == null) {
            return;
        }
        canvas.save();
        canvas.scale(scale, scale);
        composition.draw(canvas, getFrame(), paint);
        canvas.restore();
    }



    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
