/*
 * Base class for the settings-constant holders: it shares string constants used across the app and
 * keeps a map, one per instance, from preference key to default value. A subclass registers its
 * defaults by calling putKeyValue from loadValues, which the constructor runs right after it
 * stores the supplied map. The subclass reads them back with getDefaultValue when setConfigValue
 * copies a stored preference into configuration.
 */
package com.ixmelia.raldafen.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

public abstract class CommonConstants {
    public static final String STARTED = "started";
    public static final String STOPPED = "stopped";

    public static final String WEAR_2 = "wear2";
    public static final String INTERACTIVE = "EXTRA_INTERACTIVE";
    public static final String REGISTER_TOKEN = "token";

    public static final String KEY_COUNTRY = "country";

    public static final String KEY_CONFIG_DATA = "KEY_CONFIG_DATA";

    public static final String PREMIUM_SKU = "unlock_premium_challenger";
    public static final String KEY_BUY_PREMIUM = "BUY_PREMIUM";

    public static final String ACTION_UPDATE_WEATHER = "ACTION_UPDATE_WEATHER";
    public static final String ACTION_UPDATE_GOOGLE_FIT = "ACTION_UPDATE_GOOGLE_FIT";

    public static final String DEGREE = "\u00B0";

    public static final String AM = "AM";
    public static final String PM = "PM";

    public static final String ZERO = "0";
    public static final String PERCENTAGE = "%";

    /**
     * Holds a single space character.
     */
    public static final String EMPTY = " ";
    public static final String POINT = ".";
    public static final String COLON = ":";
    public static final String COMMA = ",";
    public static final String DASH = "-";
    public static final String SLASH = "/";

    /**
     * Prefixes that subclasses put in front of action and extra names, as ComplicationConstants
     * does for its EXTRA_ keys.
     */
    protected static final String ACTION = "ACTION_";
    protected static final String EXTRA = "EXTRA_";

    public static final String PATH = "/challenger_wear";
    public static final String START_WATCH_FACE_PATH = "/challenger_wear_start_watchface";
    public static final String STOP_WATCH_FACE_PATH = "/challenger_wear_stop_watchface";
    public static final String WEATHER_DATA_PATH = "/challenger_wear_weather_data";
    public static final String REQUEST_WEATHER_PATH = "/challenger_wear_request_weather";
    public static final String GOOGLE_FIT_DATA_PATH = "/challenger_wear_google_fit_data";
    public static final String REQUEST_GOOGLE_FIT_PATH = "/challenger_wear_request_google_fit";
    public static final String SETTINGS_DATA_PATH = "/challenger_wear_settings_data";
    public static final String OPEN_SETTINGS_ON_PHONE_PATH = "/challenger_wear_open_settings_on_phone";
    public static final String PHONE_BATTERY_PATH = "/challenger_wear_phone_battery_data";

    public static final String FIT_DATA_FROM_PHONE = "FIT_DATA_FROM_PHONE";

    /**
     * These paths add their suffix straight after /challenger_wear with no slash between them.
     */
    public static final String VOLUME_UP_PATH = "/challenger_wearvolume_up";
    public static final String VOLUME_DOWN_PATH = "/challenger_wearvolume_down";
    public static final String PREV_MUSIC_PATH = "/challenger_wearprev_music";
    public static final String NEXT_MUSIC_PATH = "/challenger_wearnext_music";
    public static final String PLAY_PAUSE_PATH = "/challenger_wearplay_pause";

    /**
     * The empty map created here is replaced in the constructor by the map the subclass passes in.
     */
    ArrayMap<String, Object> defaultValueMap = new ArrayMap<>();

    /**
     * loadValues runs inside this constructor, before any subclass instance fields are set, so it
     * can only rely on static members; the subclasses shown use only static constants there.
     */
    protected CommonConstants(ArrayMap<String, Object> defaultValuesLocal) {
        this.defaultValueMap = defaultValuesLocal;
        loadValues();
    }

    /**
     * ArrayMap.put replaces any earlier value for the same key, so if a key is registered twice
     * the last default wins.
     */
    protected void putKeyValue(String key, Object value) {
        defaultValueMap.put(key, value);
    }

    public abstract void setConfigValue(Context context, String configKey);

    /**
     * Returns null for an unregistered key. The cast to T is unchecked, so a wrong type shows up
     * as ClassCastException where the caller uses the result.
     */
    public <T extends Object> T getDefaultValue(String key) {
        if (defaultValueMap.containsKey(key)) {
            return (T) defaultValueMap.get(key);
        }
        return null;
    }

    protected abstract void loadValues();

    /**
     * Returns the live map itself, so changes made by a caller alter later defaults.
     */
    public ArrayMap<String, Object> getDefaultValueMap() {
        return defaultValueMap;
    }
}
