/*
 * Holds a fixed x and y offset in design units, which the drawing code multiplies by the screen's
 * scale factors before adding it to a centre point.
 */
package com.ixmelia.raldafen.challenger.common;

/**
 * An offset from the dial centre, in design units.
 */
public class TranslatePosition {

    private final float translateX;
    private final float translateY;

    public TranslatePosition(float translateX, float translateY) {
        this.translateX = translateX;
        this.translateY = translateY;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }
}
