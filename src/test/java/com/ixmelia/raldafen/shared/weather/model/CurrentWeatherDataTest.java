/*
 * Checks that 21.5 rounds half up to 22 °C, and that in F it becomes 70.7, which rounds to 71.
 */
package com.ixmelia.raldafen.shared.weather.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CurrentWeatherDataTest {

    @Test
    public void temperatureIsRoundedHalfUpInTheChosenUnit() {
        CurrentWeatherData data = new CurrentWeatherData();
        data.temp = 21.5;
        data.unit = "C";
        assertEquals(22, data.getCurrentTemp());
        data.unit = "F";
        assertEquals(71, data.getCurrentTemp());
    }
}
