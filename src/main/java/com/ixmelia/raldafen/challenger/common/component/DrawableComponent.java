package com.ixmelia.raldafen.challenger.common.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixmelia.raldafen.challenger.common.PaintText;
import com.ixmelia.raldafen.challenger.common.TranslatePosition;
import com.ixmelia.raldafen.challenger.common.WatchModel;

/**
 * Base of the components: keeps the current WatchModel and draws in the mode asked for. A
 * component made without ambient mode draws nothing in ambient.
 */
public abstract class DrawableComponent {

    private final boolean useAmbientMode;
    private WatchModel watchModel;

    public DrawableComponent(boolean useAmbientMode) {
        this.useAmbientMode = useAmbientMode;
    }

    protected abstract void drawComponentAmbientMode(Canvas canvas, int centerX, int centerY, Object... paramsValue);

    protected abstract void drawComponentInteractiveMode(Canvas canvas, int centerX, int centerY, Object... paramsValue);

    public void drawComponent(Canvas canvas, int centerX, int centerY, boolean isAmbient, WatchModel watchModel, Object... paramsValue) {
        this.watchModel = watchModel;
        if (!isAmbient) {
            drawComponentInteractiveMode(canvas, centerX, centerY, paramsValue);
        } else if (useAmbientMode) {
            drawComponentAmbientMode(canvas, centerX, centerY, paramsValue);
        }
    }

    public WatchModel getWatchModel() {
        return watchModel;
    }

    /**
     * Draws a scaled image with its top left at the position.
     */
    protected void drawBitmap(Canvas canvas, int centerX, int centerY, Bitmap bitmap, TranslatePosition position, Paint paint) {
        canvas.drawBitmap(bitmap, centerX + position.getTranslateX() * watchModel.getModX(),
                centerY + position.getTranslateY() * watchModel.getModY(), paint);
    }

    /**
     * Draws an image that was not scaled to the screen into a square of size design units.
     */
    protected void drawBitmap(Canvas canvas, int centerX, int centerY, Bitmap bitmap, TranslatePosition position, float size, Paint paint) {
        float left = centerX + position.getTranslateX() * watchModel.getModX();
        float top = centerY + position.getTranslateY() * watchModel.getModY();
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + size * watchModel.getModX(), top + size * watchModel.getModY()), paint);
    }

    /**
     * Draws text centred on the position.
     */
    protected void drawTextCentered(Canvas canvas, int centerX, int centerY, String text, PaintText paint, TranslatePosition position) {
        paint.onDrawText(canvas, text, centerX - paint.measureText(text) / 2f, centerY, position, watchModel.getModX());
    }
}
