package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.R;

/**
 * Weather services to fetch from. OpenWeatherMap was the older face's default provider.
 */
public enum WeatherProviders {
    OPEN_WEATHER_MAP(R.string.title_weather_provider_open_weather_map);

    private int resourceId;

    WeatherProviders(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Unknown or null names fall back to OPEN_WEATHER_MAP.
     */
    public static WeatherProviders getProviderByName(String name) {
        for (WeatherProviders provider : WeatherProviders.values()) {
            if (provider.toString().equals(name)) {
                return provider;
            }
        }
        return OPEN_WEATHER_MAP;
    }

    public int getResourceId() {
        return resourceId;
    }

}
