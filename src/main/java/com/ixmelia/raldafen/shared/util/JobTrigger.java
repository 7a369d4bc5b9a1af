/*
 * Keeps one lazily created process-wide object holding the wall-clock times, in milliseconds, at
 * which weather and Google Fit data were last marked as arrived; each setter overwrites its time
 * with now.
 */
package com.ixmelia.raldafen.shared.util;

/**
 * Records when weather and Google Fit data last arrived.
 */
public class JobTrigger {

    private static JobTrigger instance;

    private long lastWeatherUpdateTime;
    private long lastGoogleFitUpdateTime;

    private JobTrigger() {
    }

    public static JobTrigger get() {
        if (instance == null) {
            instance = new JobTrigger();
        }
        return instance;
    }

    public void setLastWeatherUpdateTimeNow() {
        lastWeatherUpdateTime = System.currentTimeMillis();
    }

    public void setLastGoogleFitUpdateTimeNow() {
        lastGoogleFitUpdateTime = System.currentTimeMillis();
    }
}
