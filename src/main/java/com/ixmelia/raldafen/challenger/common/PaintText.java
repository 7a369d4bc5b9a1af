package com.ixmelia.raldafen.challenger.common;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A text paint that draws at a design-grid offset from a point.
 */
public class PaintText extends Paint {

    /**
     * Draws text with its baseline start at (x, y) moved by the position scaled by modX.
     */
    public void onDrawText(Canvas canvas, String text, float x, float y, TranslatePosition position, float modX) {
        canvas.drawText(text, x + position.getTranslateX() * modX, y + position.getTranslateY() * modX, this);
    }
}
