package com.raldafen.watch.common.weather.service.model;

/**
 * Temperature units, with the code stored in CurrentWeatherData.unit.
 */
public enum WeatherUnitType {
    CELSIUS("C"),
    FAHRENHEIT("F");

    private final String code;

    WeatherUnitType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
