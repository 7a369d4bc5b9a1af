package com.ixmelia.raldafen.shared.weather.model;

import com.ixmelia.raldafen.shared.settings.enums.WeatherUnit;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The current weather as fetched. temp is always in degrees Celsius; unit ("C" or "F", a
 * WeatherUnit name) only decides how getCurrentTemp shows it.
 */
public class CurrentWeatherData {

    public String unit;
    /**
     * Index into the weather image set; 0 means no data.
     */
    public int symbol;
    public double temp;
    public String city;
    /**
     * When the data was fetched, in milliseconds.
     */
    public long time;

    /**
     * The temperature in the unit, rounded half up: 21.5 gives 22, and 20.0 in "F" gives 68.
     */
    public int getCurrentTemp() {
        double value = WeatherUnit.F.name().equals(unit) ? 32 + temp * 1.8 : temp;
        return BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).intValue();
    }
}
