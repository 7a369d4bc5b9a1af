/*
 * Draws the backgrounds behind complications on the watch face from one shared instance that holds
 * preloaded bitmaps and a single paint. The paint is tinted with the configured border color, or
 * its ambient variant, through a color filter. Each draw picks the active or ambient bitmap and
 * places it centered on a point that is given relative to the watch center and scaled by the watch
 * model's scale. onDestroy recycles bitmaps and drops the instance, so the next get() builds a
 * fresh one.
 */
package com.ixmelia.raldafen.challenger.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.raldafen.challenger.model.Position;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.shared.bitmap.BitmapUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;

public class ComplicationBgRender {
    private static ComplicationBgRender instance = new ComplicationBgRender();

    private Bitmap circleBackground;
    private Bitmap circleAmbientBackground;
    private Bitmap pillBackground;
    private Bitmap pillAmbientBackground;
    private Bitmap bottomCircleBackground;
    private Bitmap bottomCircleBackgroundAmbient;

    private Paint bgdPaint;

    private ComplicationBgRender() {
        // All six bitmaps are requested with identical arguments, so the circle, pill and bottom
        // variants all come from the same name and index.
        circleBackground = ImageUtil.get().getBitmap("complication_images", 0);
        circleAmbientBackground = ImageUtil.get().getBitmap("complication_images", 0);

        pillBackground = ImageUtil.get().getBitmap("complication_images", 0);
        pillAmbientBackground = ImageUtil.get().getBitmap("complication_images", 0);

        bottomCircleBackground = ImageUtil.get().getBitmap("complication_images", 0);
        bottomCircleBackgroundAmbient = ImageUtil.get().getBitmap("complication_images", 0);

        bgdPaint = new Paint();
        bgdPaint.setAntiAlias(true);
        // Starts with the non-ambient border color. The tint changes only when onColorChange is
        // called again.
        onColorChange(false);
    }

    public static ComplicationBgRender get() {
        if (instance == null) {
            instance = new ComplicationBgRender();
        }
        return instance;
    }

    public void onColorChange(boolean ambientMode) {
        bgdPaint.setColorFilter(ColorUtil.getSimpleColorFilter(
                ambientMode ? ConfigData.get().borderColorAmbient : ConfigData.get().borderColor));
    }

    public void drawCirclePillBackground(Canvas canvas, Position pos, boolean isActive, ComplicationPosition position) {
        drawComplicationBackground(canvas, pos, false, isActive, position);
    }

    public void drawPillBackground(Canvas canvas, Position pos, boolean isActive, ComplicationPosition position) {
        drawComplicationBackground(canvas, pos, true, isActive, position);
    }

    public Bitmap getCircleComplicationImage(boolean isActive) {
        return isActive ? circleBackground : circleAmbientBackground;
    }

    public Bitmap getPillComplicationImage(boolean isActive) {
        return isActive ? pillBackground : pillAmbientBackground;
    }

    private void drawComplicationBackground(Canvas canvas, Position posAngle, boolean isPill, boolean isActive, ComplicationPosition position) {
        Bitmap bgd;
        if (isActive) {
            bgd = isPill ? pillBackground : circleBackground;
        } else {
            bgd = isPill ? pillAmbientBackground : circleAmbientBackground;
        }

        // Subtracting half the bitmap size centers it on the scaled point. For example, x 40 at
        // scale 1.5 with a bitmap width of 60 gives 60 - 30 = 30, and drawBitmap then adds
        // centerX.
        drawBitmap(canvas, bgd, getScaledSize(posAngle.getX()) - bgd.getWidth() * 0.5f, getScaledSize(posAngle.getY()) - bgd.getHeight() * 0.5f, bgdPaint);
    }

    private void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        if (bitmap == null) {
            return;
        }

        canvas.save();
        canvas.translate(x, y);
        // Drawing at the watch center after the translate makes positions relative to that center:
        // with centerX 200 and the example above, the left edge lands at 230 and the bitmap's
        // middle at 260. save and restore keep the translation from affecting later draws on the
        // same canvas.
        canvas.drawBitmap(bitmap, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), paint);
        canvas.restore();
    }

    private float getScaledSize(float originalSize) {
        return originalSize * WatchModel.get().getScale();
    }

    public float getPillBgWidth() {
        return pillBackground.getWidth();
    }

    public float getPillBgHeight() {
        return pillBackground.getHeight();
    }

    public float getCircleBgHeight() {
        return circleBackground.getHeight();
    }

    public float getCircleBgWidth() {
        return circleBackground.getWidth();
    }

    /**
     * After instance is set to null, get() constructs a new renderer and reloads its bitmaps.
     */
    public void onDestroy() {
        BitmapUtil.recycleBitmaps(pillBackground, pillAmbientBackground, circleBackground, circleAmbientBackground);
        instance = null;
    }
}
