package com.ixmelia.raldafen.challenger.common.util;

/**
 * A tap target: a circle around a point of the 320-unit design grid, named by its id.
 */
public class TapCenterPosition {

    private final int x;
    private final int y;
    public String positionComponentId;

    public TapCenterPosition(int x, int y, String positionComponentId) {
        this.x = x;
        this.y = y;
        this.positionComponentId = positionComponentId;
    }

    /**
     * The centre is scaled to the screen by modX; the radius is in screen pixels.
     */
    public boolean isTouchCirclePosition(int tapX, int tapY, int radius, float modX) {
        float dx = tapX - x * modX;
        float dy = tapY - y * modX;
        return dx * dx + dy * dy <= radius * radius;
    }
}
