/*
 * Divides metres by the metres in a kilometre or a mile, then rounds the result to hundredths.
 */
package com.ixmelia.raldafen.shared.fit;

/**
 * Converts distances in metres for display, rounded to two decimals.
 */
public class DistanceUtil {

    private static final float METRES_PER_KM = 1000f;
    private static final float METRES_PER_MILE = 1609.344f;

    private DistanceUtil() {
    }

    public static float convertDistanceInKm(float metres) {
        return round(metres / METRES_PER_KM);
    }

    public static float convertDistanceInMiles(float metres) {
        return round(metres / METRES_PER_MILE);
    }

    /**
     * For 1234 m: 1.234 km, times 100 gives 123.4, which rounds to 123, over 100 gives 1.23.
     */
    private static float round(float value) {
        return Math.round(value * 100) / 100f;
    }
}
