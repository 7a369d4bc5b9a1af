package com.ixmelia.raldafen.challenger.model;

/**
 * A point of the 480-unit design layout, as an offset from the watch centre. Drawing code scales it
 * with WatchModel's scale.
 */
public class Position {
    private final float x;
    private final float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
