package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.R;

/**
 * Unit in which distances are shown. Stored and sent by name.
 */
public enum DistanceUnit {
    KM(R.string.title_distance_unit_km, "km"),
    MILES(R.string.title_distance_unit_miles, "mi");

    private int resourceId;
    private String shortCode;

    DistanceUnit(int resourceId, String shortCode) {
        this.resourceId = resourceId;
        this.shortCode = shortCode;
    }

    /**
     * Unknown or null names fall back to MILES, the registered default.
     */
    public static DistanceUnit getUnitByName(String name) {
        for (DistanceUnit unit : DistanceUnit.values()) {
            if (unit.toString().equals(name)) {
                return unit;
            }
        }
        return MILES;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * The text printed after a distance, e.g. "km".
     */
    public String getShortCode() {
        return shortCode;
    }

}
