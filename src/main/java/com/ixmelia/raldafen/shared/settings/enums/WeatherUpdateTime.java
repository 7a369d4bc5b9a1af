/*
 * Maps each weather update interval to its label resource and its length in seconds, and turns a
 * stored name back into an interval.
 */
package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.R;

import java.util.concurrent.TimeUnit;

/**
 * Interval between weather updates, in seconds like GoogleFitUpdateTime, whose labels it shares.
 */
public enum WeatherUpdateTime {
    /**
     * Lengths are in seconds, so MIN_10 holds 600; UpdateWeatherService multiplies getTime() by
     * 1000 to get milliseconds.
     */
    MIN_10(R.string.title_setting_10_minutes, TimeUnit.MINUTES.toSeconds(10)),
    MIN_30(R.string.title_setting_30_minutes, TimeUnit.MINUTES.toSeconds(30)),
    HOUR_1(R.string.title_setting_1_hour, TimeUnit.HOURS.toSeconds(1)),
    HOUR_4(R.string.title_setting_4_hours, TimeUnit.HOURS.toSeconds(4)),
    HOUR_12(R.string.title_setting_12_hours, TimeUnit.HOURS.toSeconds(12));

    private int resourceId;
    private long time;

    WeatherUpdateTime(int resourceId, long time) {
        this.resourceId = resourceId;
        this.time = time;
    }

    /**
     * A name matches only an exact constant name; unknown or null names fall back to HOUR_1, which
     * is 3600 seconds.
     */
    public static WeatherUpdateTime getTimeByName(String name) {
        for (WeatherUpdateTime time : WeatherUpdateTime.values()) {
            if (time.toString().equals(name)) {
                return time;
            }
        }
        return HOUR_1;
    }

    public int getResourceId() {
        return resourceId;
    }

    public long getTime() {
        return time;
    }

}
