package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.R;

/**
 * Where the weather is fetched for: the device location, or the city stored under SELECTED_CITY.
 */
public enum WeatherLocation {
    AUTOMATIC(R.string.title_weather_location_automatic),
    CUSTOM(R.string.title_weather_location_custom);

    private int resourceId;

    WeatherLocation(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Unknown or null names fall back to AUTOMATIC.
     */
    public static WeatherLocation getLocationByName(String name) {
        for (WeatherLocation location : WeatherLocation.values()) {
            if (location.toString().equals(name)) {
                return location;
            }
        }
        return AUTOMATIC;
    }

    public int getResourceId() {
        return resourceId;
    }

}
