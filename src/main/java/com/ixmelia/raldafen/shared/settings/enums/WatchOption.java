package com.ixmelia.raldafen.shared.settings.enums;

/**
 * The view the watch face shows: the clock, the menu, or one of the screens opened from it.
 */
public enum WatchOption {
    MENU,
    CLOCK,
    FORECAST,
    ACTIVITY_WALKING,
    ACTIVITY_RUNNING,
    ACTIVITY_BIKING,
    STEPS,
    CALORIES,
    DISTANCE,
    TODAY_VIEW,
    WEEK_VIEW,
    MONTH_VIEW,
    PLAYER
}
