package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.R;

/**
 * Temperature unit. The name ("C" or "F") is what CurrentWeatherData.unit holds.
 */
public enum WeatherUnit {
    C(R.string.title_weather_unit_celsius, "\u00B0C"),
    F(R.string.title_weather_unit_fahrenheit, "\u00B0F");

    private int resourceId;
    private String shortCode;

    WeatherUnit(int resourceId, String shortCode) {
        this.resourceId = resourceId;
        this.shortCode = shortCode;
    }

    /**
     * Unknown or null names fall back to C.
     */
    public static WeatherUnit getUnitByName(String name) {
        for (WeatherUnit unit : WeatherUnit.values()) {
            if (unit.toString().equals(name)) {
                return unit;
            }
        }
        return C;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * The text printed after a temperature, e.g. "°C".
     */
    public String getShortCode() {
        return shortCode;
    }

}
