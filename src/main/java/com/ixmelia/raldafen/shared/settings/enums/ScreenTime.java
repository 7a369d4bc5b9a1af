package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.R;

import java.util.concurrent.TimeUnit;

/**
 * How long the screen stays on after a tap. DEFAULT is the 5 seconds of the older face.
 */
public enum ScreenTime {
    DEFAULT(R.string.title_screen_time_5_seconds, TimeUnit.SECONDS.toMillis(5)),
    SECONDS_10(R.string.title_screen_time_10_seconds, TimeUnit.SECONDS.toMillis(10)),
    SECONDS_30(R.string.title_screen_time_30_seconds, TimeUnit.SECONDS.toMillis(30));

    private int resourceId;
    private long time;

    ScreenTime(int resourceId, long time) {
        this.resourceId = resourceId;
        this.time = time;
    }

    /**
     * Unknown or null names fall back to DEFAULT.
     */
    public static ScreenTime getScreenTimeByName(String name) {
        for (ScreenTime time : ScreenTime.values()) {
            if (time.toString().equals(name)) {
                return time;
            }
        }
        return DEFAULT;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * The value is in milliseconds.
     */
    public long getTime() {
        return time;
    }

}
