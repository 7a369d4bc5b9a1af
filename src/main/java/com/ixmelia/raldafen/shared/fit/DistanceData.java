/*
 * Wraps one day's distance in metres, which DistanceUtil converts for display.
 */
package com.ixmelia.raldafen.shared.fit;

public class DistanceData {

    /**
     * In metres.
     */
    private float distance;

    public DistanceData(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
