/*
 * Lists the choices for how often fitness data is refreshed, each with an icon, a title string and
 * an interval in seconds. getTimeByName maps a stored constant name back to its value and falls
 * back to HOUR_1 when nothing matches.
 */
package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.R;

import java.util.concurrent.TimeUnit;

public enum GoogleFitUpdateTime {
    /**
     * Intervals are converted to seconds at enum creation: MIN_10 is 600, HOUR_4 is 14400 and
     * HOUR_12 is 43200.
     */
    MIN_10(R.drawable.ic_settings_update_10m, R.string.title_setting_10_minutes, TimeUnit.MINUTES.toSeconds(10)),
    MIN_30(R.drawable.ic_settings_update_30m, R.string.title_setting_30_minutes, TimeUnit.MINUTES.toSeconds(30)),
    HOUR_1(R.drawable.ic_settings_update_1h, R.string.title_setting_1_hour, TimeUnit.HOURS.toSeconds(1)),
    HOUR_4(R.drawable.ic_settings_update_4h, R.string.title_setting_4_hours, TimeUnit.HOURS.toSeconds(4)),
    HOUR_12(R.drawable.ic_settings_update_12h, R.string.title_setting_12_hours, TimeUnit.HOURS.toSeconds(12));

    private int iconId;
    private int resourceId;
    private long time;

    GoogleFitUpdateTime(int iconId, int resourceId, long time) {
        this.iconId = iconId;
        this.resourceId = resourceId;
        this.time = time;
    }

    /**
     * Case-sensitive compare on the constant name; an unknown name or null returns HOUR_1, whose
     * interval is 3600 seconds.
     */
    public static GoogleFitUpdateTime getTimeByName(String name) {
        for (GoogleFitUpdateTime time : GoogleFitUpdateTime.values()) {
            if (time.toString().equals(name)) {
                return time;
            }
        }
        return HOUR_1;
    }

    public int getIconId() {
        return iconId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public long getTime() {
        return time;
    }

}
