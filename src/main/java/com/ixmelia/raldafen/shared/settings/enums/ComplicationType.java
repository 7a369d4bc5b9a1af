/*
 * Lists the complication kinds a watch face slot can show, each paired with an icon drawable and a
 * title string resource. getComplicationByName turns a stored constant name back into its enum
 * value and uses NONE when nothing matches. The constants fall into groups: external, a none
 * state, general data, fitness, counters, a built-in step count and app shortcuts.
 */
package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.R;

public enum ComplicationType {
    EXTERNAL(R.drawable.ic_settings_external_complications, R.string.title_complication_external),

    // states
    NONE(R.drawable.ic_none, R.string.title_complication_none),

    // general
    DATE(R.drawable.ic_settings_date, R.string.title_complication_date),
    DIGITAL_TIME(R.drawable.ic_settings_digital_time, R.string.title_complication_digital_time),
    WEATHER(R.drawable.ic_settings_weather, R.string.title_complication_weather),
    WATCH_BATTERY(R.drawable.ic_settings_watch_battery, R.string.title_complication_watch_battery),
    PHONE_BATTERY(R.drawable.ic_settings_phone_battery, R.string.title_complication_phone_battery),
    WATCH_PHONE_BATTERY(R.drawable.ic_settings_phone_watch_battery, R.string.title_complication_watch_phone_battery),

    // other
    FIT_STEPS(R.drawable.ic_settings_steps, R.string.title_complication_steps),
    FIT_DISTANCE(R.drawable.ic_settings_distance, R.string.title_complication_distance),
    FIT_WALKING(R.drawable.ic_settings_walking, R.string.title_complication_walking),
    FIT_RUNNING(R.drawable.ic_settings_running, R.string.title_complication_running),
    FIT_BIKING(R.drawable.ic_settings_biking, R.string.title_complication_biking),
    FIT_CALORIES(R.drawable.ic_settings_calories, R.string.title_complication_calories),
    FIT_STATS(R.drawable.ic_settings_stats, R.string.title_complication_stats),

    STOPWATCH(R.drawable.ic_settings_stopwatch, R.string.title_complication_stopwatch),
    COFFEE_COUNTER(R.drawable.ic_settings_coffee_counter, R.string.title_complication_coffee_counter),
    WATER_COUNTER(R.drawable.ic_settings_water_counter, R.string.title_complication_water_counter),
    HEART_RATE(R.drawable.ic_settings_heart_rate, R.string.title_complication_heart_rate),

    // built in complications
    BUILT_IN_STEPS(R.drawable.ic_settings_steps, R.string.title_complication_built_in_steps),

    // shortcuts
    TIMER(R.drawable.ic_settings_app_timer, R.string.title_complication_shortcut_timer),
    ALARM(R.drawable.ic_settings_app_alarm, R.string.title_complication_shortcut_alarm),
    FLASHLIGHT(R.drawable.ic_settings_app_flashlight, R.string.title_complication_shortcut_flashlight),
    /**
     * Reuses the STOPWATCH icon but shows the shortcut title, so the two entries differ only in
     * their title text.
     */
    STOPWATCH_2(R.drawable.ic_settings_stopwatch, R.string.title_complication_shortcut_stopwatch),
    MAP(R.drawable.ic_settings_app_map, R.string.title_complication_shortcut_map),
    FIND_PHONE(R.drawable.ic_settings_app_find_phone, R.string.title_complication_shortcut_find_phone),
    KEEP(R.drawable.ic_settings_app_keep, R.string.title_complication_shortcut_keep),
    TRANSLATE(R.drawable.ic_settings_app_translate, R.string.title_complication_shortcut_translate);

    private int iconId;
    private int resourceId;

    ComplicationType(int iconId, int resourceId) {
        this.iconId = iconId;
        this.resourceId = resourceId;
    }

    public static ComplicationType getComplicationByName(String name) {
        // Linear scan comparing against each constant's toString(), which is its declared name
        // because toString is not overridden; for example "WEATHER" gives WEATHER. Matching is
        // case-sensitive, so "weather" or null falls through to NONE.
        for (ComplicationType type : ComplicationType.values()) {
            if (type.toString().equals(name)) {
                return type;
            }
        }
        return NONE;
    }

    public int getIconId() {
        return iconId;
    }

    public int getResourceId() {
        return resourceId;
    }

}
