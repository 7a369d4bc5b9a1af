package com.ixmelia.raldafen.challenger.util;

import android.graphics.RectF;

/**
 * Builds the square tap area around a point of the 480-unit design layout.
 */
public class RectBuilder {
    private static final float HALF_SIZE = 30f;

    public static RectF createRect(int x, int y, float scale) {
        return new RectF((x - HALF_SIZE) * scale, (y - HALF_SIZE) * scale, (x + HALF_SIZE) * scale, (y + HALF_SIZE) * scale);
    }
}
