package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the background image of the current mode.
 */
public class BackgroundComponent {

    private BackgroundComponent() {
    }

    /**
     * The image's top left goes at (x, y).
     */
    public static void drawInCanvas(Canvas canvas, boolean isAmbient, Paint paint, Bitmap interactiveBitmap, Bitmap ambientBitmap, int x, int y) {
        canvas.drawBitmap(isAmbient ? ambientBitmap : interactiveBitmap, x, y, paint);
    }
}
