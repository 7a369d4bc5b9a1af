package com.ixmelia.raldafen.challenger.common.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

/**
 * Base of the hand components: the hand images of both modes, indexed by hand style, and the
 * drawing of a hand image centred on the dial.
 */
public abstract class DrawableAnalogComponent extends DrawableComponent {

    private final SparseArray<Bitmap> drawableInteractiveMap;
    private final SparseArray<Bitmap> drawableAmbientMap;

    public DrawableAnalogComponent(SparseArray<Bitmap> drawableInteractiveMap, boolean useAmbientMode, SparseArray<Bitmap> drawableAmbientMap) {
        super(useAmbientMode);
        this.drawableInteractiveMap = drawableInteractiveMap;
        this.drawableAmbientMap = drawableAmbientMap;
    }

    public Bitmap getInteractiveBitmap(int index) {
        return drawableInteractiveMap.get(index);
    }

    public Bitmap getAmbientBitmap(int index) {
        return drawableAmbientMap.get(index);
    }

    /**
     * Hand images point to 12 o'clock from their centre; the caller rotates the canvas first.
     */
    public void drawInCanvas(Canvas canvas, Bitmap bitmap, int centerX, int centerY, Paint paint) {
        canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2f, centerY - bitmap.getHeight() / 2f, paint);
    }
}
