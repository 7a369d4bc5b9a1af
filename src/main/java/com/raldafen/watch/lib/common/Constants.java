/*
 * Holds the shared literals of the watch face: default colors, text fragments, preference and data
 * key names, message paths, shortcut codes and a few default values. Most keys are KEY_ROOT plus a
 * suffix. All fields are static final, and nearly all are compile-time constants, so the Java
 * compiler copies their values into each class that reads them. A changed value therefore takes
 * effect there only after those classes are recompiled. The color fields are the exception,
 * because they are computed when the class loads.
 */
package com.raldafen.watch.lib.common;

import android.graphics.Color;

public class Constants {

    /**
     * Color.parseColor turns a six-digit #RRGGBB string into an opaque ARGB int when the class
     * loads, so "#FF0000" further down becomes 0xFFFF0000.
     */
    public static final int DEFAULT_BG_INTERACTIVE_COLOR_VALUE = Color.parseColor("#FFFFFF");

    public static final int DEFAULT_BG_AMBIENT_COLOR_VALUE = Color.parseColor("#000000");

    public static final int DEFAULT_TEXT_COLOR_VALUE = Color.parseColor("#111111");

    public static final int DEFAULT_TEXT_AMBIENT_COLOR_VALUE = Color.parseColor("#FFFFFF");

    public static final int DEFAULT_BORDER_COLOR_VALUE = Color.parseColor("#FF0000");

    public static final int DEFAULT_BORDER_AMBIENT_COLOR_VALUE = Color.parseColor("#FFFFFF");

    /**
     * Default provider name, kept as a plain string; KEY_WEATHER_PROVIDER below is the key with
     * the matching name.
     */
    public static final String DEFAULT_WEATHER_PROVIDER = "OpenWeatherMap";

    /**
     * Text fragments are kept as Strings so they can be joined by concatenation; COMMA already
     * includes its trailing space, and DEGREE is the Unicode degree sign U+00B0.
     */
    public static final String DASH = "-";
    public static final String PERCENT = "%";
    public static final String COMMA = ", ";
    public static final String POINT = ".";
    public static final String EMPTY_SPACE = " ";
    public static final String ZERO = "0";
    public static final String AM = "AM";
    public static final String PM = "PM";
    public static final String COLON = ":";
    public static final String SLASH = "/";
    public static final String DEGREE = "\u00B0";
    /**
     * UPDATE_COLORS carries no KEY_ROOT prefix, unlike the keys that follow.
     */
    public static final String UPDATE_COLORS = "UPDATE_COLORS";

    /**
     * KEY_ROOT prefixes the keys below, so KEY_WEATHER_DATA resolves to "challenger_weather_data".
     * KEY_PATH is the same text with a leading slash. The PATH_ constants further down spell
     * "/challenger_" out literally rather than reusing it, so changing either prefix leaves them
     * unchanged.
     */
    public static final String KEY_ROOT = "challenger_";
    public static final String KEY_PATH = "/challenger_";
    public static final String KEY_COLOR_PRESET = KEY_ROOT + "color_preset";
    public static final String KEY_BG_INTERACTIVE_COLOR = KEY_ROOT + "bg_interactive_color";
    public static final String KEY_BG_AMBIENT_COLOR = KEY_ROOT + "bg_ambient_color";
    public static final String KEY_TEXT_COLOR = KEY_ROOT + "text_color";
    public static final String KEY_TEXT_AMBIENT_COLOR = KEY_ROOT + "text_ambient_color";
    public static final String KEY_BORDER_COLOR = KEY_ROOT + "border_color";
    public static final String KEY_BORDER_AMBIENT_COLOR = KEY_ROOT + "border_ambient_color";
    public static final String KEY_BG = KEY_ROOT + "bg";
    public static final String KEY_LOCKED = KEY_ROOT + "locked";
    public static final String KEY_LATITUDE = KEY_ROOT + "lat";
    public static final String KEY_LONGITUDE = KEY_ROOT + "lng";
    public static final String KEY_DIGITAL = KEY_ROOT + "digital";
    public static final String KEY_USE_24H_FORMAT = KEY_ROOT + "use_24h_format";
    public static final String KEY_USE_ANIMATION = KEY_ROOT + "use_animation";
    public static final String KEY_LEADING_ZERO = KEY_ROOT + "leading_zero";
    public static final String KEY_USE_BATTERY = KEY_ROOT + "use_battery";
    public static final String KEY_USE_INTERACTIVE = KEY_ROOT + "use_interactive";
    public static final String KEY_USE_COMPASS_SENSOR = KEY_ROOT + "use_compass";
    public static final String KEY_USE_WEATHER = KEY_ROOT + "use_weather";
    public static final String KEY_USE_STEP_COUNTER = KEY_ROOT + "use_step_counter";
    public static final String KEY_USE_TAP_INDICATOR = KEY_ROOT + "use_tap";
    public static final String KEY_SMOOTH_SECOND = KEY_ROOT + "smooth_seconds";
    public static final String KEY_USE_PREMIUM = KEY_ROOT + "premium";
    public static final String KEY_IS_UNLOCKED = KEY_ROOT + "premium_unlocked";
    public static final String KEY_STEPS_HISTORY = KEY_ROOT + "steps_history";
    public static final String KEY_WEATHER_DATA = KEY_ROOT + "weather_data";
    public static final String KEY_WEATHER_UNIT = KEY_ROOT + "weather_unit";
    public static final String KEY_WEATHER_TEMP = KEY_ROOT + "weather_temp";
    public static final String KEY_WEATHER_ICON = KEY_ROOT + "weather_icon";
    public static final String KEY_WEATHER_LAST_UPDATE = KEY_ROOT + "weather_last_update";
    public static final String KEY_WEATHER_TAG = KEY_ROOT + "weather_tag";
    public static final String KEY_WEATHER_REFRESH = KEY_ROOT + "weather_refresh";
    public static final String KEY_WEATHER_PROVIDER = KEY_ROOT + "weather_provider";
    public static final String KEY_PHONE_BATTERY_LEVEL = KEY_ROOT + "level";
    public static final String KEY_PHONE_BATTERY_SCALE = KEY_ROOT + "scale";
    public static final String KEY_PHONE_BATTERY_STATUS = KEY_ROOT + "status";
    public static final String KEY_OK_CENTER = KEY_ROOT + "ok_center";
    public static final String KEY_GOOGLE_FIT_LOGGEDIN = KEY_ROOT + "google_fit_logged_in";

    public static final String KEY_START_WATCH_FACE = KEY_ROOT + "start_watch_face";
    public static final String KEY_STOP_WATCH_FACE = KEY_ROOT + "stop_watch_face";
    public static final String KEY_START_STOP_PLAYER = KEY_ROOT + "start_stop_player";
    public static final String KEY_REWIND_PLAYER = KEY_ROOT + "rewind_player";
    public static final String KEY_FF_PLAYER = KEY_ROOT + "ff_player";
    public static final String KEY_VIEW_OPTION = KEY_ROOT + "view_option";
    public static final String KEY_WATCH_OPTION = KEY_ROOT + "watch_option";
    public static final String KEY_SMALL_PEEK_CARD = KEY_ROOT + "small_peek_card";
    public static final String KEY_TRANSPARENT_PEEK = KEY_ROOT + "transparent_peek";
    public static final String KEY_SCREEN_TIME = KEY_ROOT + "screen_time";

    public static final String KEY_COMPONENT_PLACEHOLDER_1 = KEY_ROOT + "key_place_1";
    public static final String KEY_COMPONENT_PLACEHOLDER_2 = KEY_ROOT + "key_place_2";
    public static final String KEY_COMPONENT_PLACEHOLDER_3 = KEY_ROOT + "key_place_3";
    public static final String KEY_COMPONENT_PLACEHOLDER_4 = KEY_ROOT + "key_place_4";
    public static final String KEY_COMPONENT_PLACEHOLDER_5 = KEY_ROOT + "key_place_5";
    public static final String KEY_COMPONENT_PLACEHOLDER_6 = KEY_ROOT + "key_place_6";
    public static final String KEY_COMPONENT_PLACEHOLDER_7 = KEY_ROOT + "key_place_7";

    public static final String KEY_DATE_FORMAT = KEY_ROOT + "key_date_format";
    public static final String KEY_UNREAD_SMS_NUMBER = KEY_ROOT + "unread_sms-number";
    public static final String KEY_MISSED_CALLS_NUMBER = KEY_ROOT + "missed_calls_number";
    public static final String KEY_LOADS_NUMBER = KEY_ROOT + "loads_number";
    public static final String KEY_UNREAD_SMS_LIST = KEY_ROOT + "unread_sms_list";
    public static final String KEY_MISSED_CALLS_LIST = KEY_ROOT + "missed_calls_list";
    /**
     * KEY_TIME is the bare "time", without the prefix its neighbours use.
     */
    public static final String KEY_TIME = "time";
    public static final String KEY_TIME_ZONE_ID = KEY_ROOT + "key_timezone_id";
    public static final String KEY_TIME_ZONE_TEXT = KEY_ROOT + "key_timezone_text";
    /**
     * int defaults sit among the String keys. KEY_COLOR_PRESET_DEFAULT and KEY_DATE_FORMAT_DEFAULT
     * are both 0 and pair by name with KEY_COLOR_PRESET and KEY_DATE_FORMAT.
     */
    public static final int KEY_COLOR_PRESET_DEFAULT = 0;

    public static final String KEY_CONFIG_DATA = KEY_ROOT + "config_data";
    public static final int KEY_DATE_FORMAT_DEFAULT = 0;

    public static final String KEY_FULL_AMBIENT = KEY_ROOT + "full_ambient";
    /**
     * KEY_IS_ENABLE_PUSH is also unprefixed, so it resolves to "enable_push" itself.
     */
    public static final String KEY_IS_ENABLE_PUSH = "enable_push";
    public static final int DEFAULT_BG = 0;

    public static final boolean KEY_SHORTCUTS_DEFAULT = false;
    public static final String KEY_SHOW_SHORTCUTS = KEY_ROOT + "show_shortcuts";
    public static final boolean KEY_USE_PREMIUM_DEFAULT = false;
    public static final String KEY_WATCH_HANDS = KEY_ROOT + "watch_hands";
    /**
     * The watch-hands default is the String "0" rather than an int, like the other selection
     * values declared as strings in this class.
     */
    public static final String KEY_WATCH_HANDS_VALUE = "0";

    /**
     * These values match codes in the shortcut set further down: "6" equals FLASHLIGHT, "1" ALARM,
     * "2" KEEP, "3" MAPS, "14" FORECAST and "0" MUSIC.
     */
    public static final String KEY_PLACEHOLDER_VALUE_1 = "6";
    public static final String KEY_PLACEHOLDER_VALUE_2 = "1";
    public static final String KEY_PLACEHOLDER_VALUE_3 = "2";
    public static final String KEY_PLACEHOLDER_VALUE_4 = "3";
    public static final String KEY_PLACEHOLDER_VALUE_5 = "14";
    public static final String KEY_PLACEHOLDER_VALUE_6 = "0";
    public static final String KEY_PLACEHOLDER_VALUE_7 = "14";
    public static final String KEY_PLACEHOLDER_VALUE_8 = "0";

    public static final String SHOW_NEW_WATCHFACE = "show_new_watchface";

    /**
     * Message paths are full literals that begin with a slash. PATH_STOP_WATCH_FACE ends in
     * "destroy_watch_face", so its text differs from the suffix of KEY_STOP_WATCH_FACE.
     */
    public static final String PATH_BATTERY_DATA = "/challenger_battery_data";
    public static final String PATH_CONFIG_DATA = "/challenger_config_data";
    public static final String PATH_ALL_DATA = "/challenger_all_data";
    public static final String PATH_START_WATCH_FACE = "/challenger_start_watch_face";
    public static final String PATH_STOP_WATCH_FACE = "/challenger_destroy_watch_face";
    public static final String PATH_COMMAND_PLAYER_START_STOP = "/challenger_command_player_start_stop";
    public static final String PATH_COMMAND_PLAYER_REWIND = "/challenger_command_player_rewind";
    public static final String PATH_COMMAND_PLAYER_FF = "/challenger_command_player_ff";
    public static final String PATH_UPDATE_WEATHER_ON_PHONE = "/challenger_update_weather_on_phone";
    public static final String PATH_VOLUME_UP = "/challenger_volume_up";
    public static final String PATH_VOLUME_DOWN = "/challenger_volume_down";
    public static final String PATH_CHECK_STEPS = "/challenger_check_steps";

    /**
     * Shortcut identifiers are numeric strings. The fifteen values cover "0" to "14" with no
     * repeats, but they are not declared in numeric order: AGENDA is "9" and sits between HANGOUT
     * "4" and TRANSLATE "5". A new code that reused one of these strings could not be told apart
     * from it.
     */
    public static final String MUSIC = "0";
    public static final String ALARM = "1";
    public static final String KEEP = "2";
    public static final String MAPS = "3";
    public static final String HANGOUT = "4";
    public static final String AGENDA = "9";
    public static final String TRANSLATE = "5";
    public static final String FLASHLIGHT = "6";
    public static final String TIMER = "7";
    public static final String GOOGLE_FIT = "8";
    public static final String FIND_PHONE = "10";
    public static final String KEEP_SHORTCUT = "11";
    public static final String ALARM_SHORTCUT = "12";
    public static final String COLORS_SHORTCUT = "13";
    public static final String FORECAST = "14";

    /**
     * Step-count and related keys share the same prefix, so LAST_STEPS_TIME resolves to
     * "challenger_last_step_count_time".
     */
    public static final String RETRIEVE_STEPS = KEY_ROOT + "retrieve_steps";
    public static final String LAST_STEPS_COUNT = KEY_ROOT + "last_step_count";
    public static final String LAST_STEPS_TIME = KEY_ROOT + "last_step_count_time";
    public static final String LAST_TOTAL_STEPS_COUNT = KEY_ROOT + "last_total_step_count";
    public static final String UPDATE_BATTERY_NOW = KEY_ROOT + "update_battery_now";
    public static final String KEY_INTRO_APP_SKIP = KEY_ROOT + "intro_app_skipped";
    public static final String SHOW_INFO_DIALOG = KEY_ROOT + "show_info_dialog";

    /**
     * A seven-field Quartz-style cron expression: second 0, every second minute starting at minute
     * 0, every hour, every day of the month from day 1, every month, no fixed weekday and any
     * year.
     */
    public static final String CRON_EXPRESSION_2_MIN = "0 0/2 * 1/1 * ? *";
    /**
     * Location-type strings use the same prefix as the keys, so AUTOMATIC_LOCATION_TYPE resolves
     * to "challenger_automatic".
     */
    public static final String SELECTED_LOCATION_TYPE = KEY_ROOT+"selected_location";
    public static final String AUTOMATIC_LOCATION_TYPE = KEY_ROOT+"automatic";
    public static final String KEY_LOCATION_TYPE = KEY_ROOT+"location_type";
    public static final String KEY_FORCE_CURRENT_LOCATION = KEY_ROOT+"force_current_location";
    public static final String SELECTED_CITY = KEY_ROOT+"selected_city";
    /**
     * An int default among the String keys; it shares its name stem with KEY_SCREEN_TIME above.
     */
    public static final int DEFAULT_SCREEN_TIME = 5000;

    /**
     * The private constructor means the class only holds static fields and cannot be instantiated
     * from outside.
     */
    private Constants() {}
}
