package com.ixmelia.raldafen.challenger.util;

import com.ixmelia.raldafen.challenger.common.ConfigData;

import java.util.concurrent.TimeUnit;

/**
 * Decides when the face asks the phone for weather and battery data. Each answer and each request
 * restarts its interval, so a request goes out only when nothing arrived for a whole interval.
 */
public class JobTrigger {

    private static final long DEFAULT_WEATHER_INTERVAL_MS = TimeUnit.MINUTES.toMillis(30);
    private static final long BATTERY_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);

    private static final JobTrigger instance = new JobTrigger();

    private long lastWeatherUpdateTime;
    private long lastBatteryUpdateTime;

    private JobTrigger() {
    }

    public static JobTrigger get() {
        return instance;
    }

    /**
     * Forgets earlier requests, so the first check asks at once.
     */
    public void init() {
        lastWeatherUpdateTime = 0;
        lastBatteryUpdateTime = 0;
    }

    /**
     * The interval is configData.weatherUpdateTime minutes, or 30 when that is not set.
     */
    public boolean shouldTriggerWeatherRequest(ConfigData configData) {
        long interval = configData.weatherUpdateTime > 0
                ? TimeUnit.MINUTES.toMillis(configData.weatherUpdateTime) : DEFAULT_WEATHER_INTERVAL_MS;
        if (System.currentTimeMillis() - lastWeatherUpdateTime < interval) {
            return false;
        }
        setLastWeatherUpdateTimeNow();
        return true;
    }

    public boolean shouldTriggerBatteryRequest() {
        if (System.currentTimeMillis() - lastBatteryUpdateTime < BATTERY_INTERVAL_MS) {
            return false;
        }
        setLastBatteryUpdateTimeNow();
        return true;
    }

    public void setLastWeatherUpdateTimeNow() {
        lastWeatherUpdateTime = System.currentTimeMillis();
    }

    public void setLastBatteryUpdateTimeNow() {
        lastBatteryUpdateTime = System.currentTimeMillis();
    }
}
