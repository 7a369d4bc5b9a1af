package com.ixmelia.raldafen.challenger.common;

/**
 * The screen the face draws on, as scale factors from the 320-unit design grid.
 */
public class WatchModel {

    private final float modX;
    private final float modY;

    public WatchModel(float modX, float modY) {
        this.modX = modX;
        this.modY = modY;
    }

    public float getModX() {
        return modX;
    }

    public float getModY() {
        return modY;
    }
}
