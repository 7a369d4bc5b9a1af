package com.ixmelia.raldafen.challenger.provider;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.wearable.DataMap;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.constants.ColorConstants;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;
import com.ixmelia.raldafen.shared.settings.constants.WatchConstants;
import com.ixmelia.raldafen.shared.settings.enums.ScreenTime;
import com.ixmelia.raldafen.shared.settings.enums.WatchDateFormat;
import com.raldafen.watch.common.weather.service.util.WeatherUtil;
import com.raldafen.watch.lib.common.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Gathers the phone's stored settings of the older face into the config DataMap sent to the
 * watch: each setting the phone has stored (under the older name, or as the settings screen
 * stores it), the last weather, and whether the phone bought premium.
 */
public class ConfigDataProvider {

    /**
     * The settings the face applies, under the keys they are stored with on the phone.
     */
    private static final String[] SETTING_KEYS = {
            Constants.KEY_COMPONENT_PLACEHOLDER_1, Constants.KEY_COMPONENT_PLACEHOLDER_2,
            Constants.KEY_COMPONENT_PLACEHOLDER_3, Constants.KEY_COMPONENT_PLACEHOLDER_4,
            Constants.KEY_COMPONENT_PLACEHOLDER_5, Constants.KEY_COMPONENT_PLACEHOLDER_6,
            Constants.KEY_COMPONENT_PLACEHOLDER_7, Constants.KEY_WEATHER_REFRESH,
            Constants.KEY_BG_INTERACTIVE_COLOR, Constants.KEY_BG_AMBIENT_COLOR, Constants.KEY_TEXT_COLOR,
            Constants.KEY_TEXT_AMBIENT_COLOR, Constants.KEY_BORDER_COLOR, Constants.KEY_BORDER_AMBIENT_COLOR,
            Constants.KEY_USE_24H_FORMAT, Constants.KEY_DATE_FORMAT, Constants.KEY_SCREEN_TIME,
            Constants.KEY_SMOOTH_SECOND, Constants.KEY_FULL_AMBIENT, Constants.KEY_TIME_ZONE_ID,
            Constants.KEY_TIME_ZONE_TEXT, Constants.KEY_USE_ANIMATION, Constants.KEY_USE_TAP_INDICATOR,
            Constants.KEY_OK_CENTER, Constants.KEY_TRANSPARENT_PEEK, Constants.KEY_LEADING_ZERO,
            Constants.KEY_SMALL_PEEK_CARD, Constants.KEY_SHOW_SHORTCUTS};

    /**
     * The same settings under the names the phone's settings screen stores them with: the older
     * face gets these where the phone holds nothing under the older name.
     */
    private static final String[][] SETTINGS_SCREEN_KEYS = {
            {Constants.KEY_USE_24H_FORMAT, WatchConstants.KEY_24_DIGITAL_CLOCK},
            {Constants.KEY_LEADING_ZERO, WatchConstants.KEY_LEADING_ZERO},
            {Constants.KEY_SMOOTH_SECOND, WatchConstants.KEY_SECONDS_SMOOTH},
            {Constants.KEY_FULL_AMBIENT, WatchConstants.KEY_FULL_AMBIENT},
            {Constants.KEY_USE_ANIMATION, WatchConstants.KEY_USE_ANIMATION},
            {Constants.KEY_USE_TAP_INDICATOR, WatchConstants.KEY_SHOW_TAP_INDICATOR},
            {Constants.KEY_TRANSPARENT_PEEK, WatchConstants.KEY_TRANSLUCENT_CARD},
            {Constants.KEY_SMALL_PEEK_CARD, WatchConstants.KEY_SMALL_CARDS},
            {Constants.KEY_TIME_ZONE_ID, WatchConstants.KEY_TIME_ZONE_ID},
            {Constants.KEY_BG_INTERACTIVE_COLOR, ColorConstants.KEY_BG_INTERACTIVE_COLOR},
            {Constants.KEY_BG_AMBIENT_COLOR, ColorConstants.KEY_BG_AMBIENT_COLOR},
            {Constants.KEY_TEXT_COLOR, ColorConstants.KEY_TEXT_INTERACTIVE_COLOR},
            {Constants.KEY_TEXT_AMBIENT_COLOR, ColorConstants.KEY_TEXT_AMBIENT_COLOR},
            {Constants.KEY_BORDER_COLOR, ColorConstants.KEY_BORDER_INTERACTIVE_COLOR},
            {Constants.KEY_BORDER_AMBIENT_COLOR, ColorConstants.KEY_BORDER_AMBIENT_COLOR},
            {Constants.KEY_DATE_FORMAT, WatchConstants.KEY_DATE_FORMAT},
            {Constants.KEY_SCREEN_TIME, WatchConstants.KEY_SCREEN_TIME}};

    private static final ConfigDataProvider instance = new ConfigDataProvider();

    private ConfigDataProvider() {
    }

    public static ConfigDataProvider getInstance() {
        return instance;
    }

    /**
     * Puts the settings into the map, each with the type it was stored with, and returns the map.
     */
    public DataMap getDataMap(Context context, DataMap dataMap) {
        Map<String, Object> stored = new HashMap<>(PreferenceManager.getDefaultSharedPreferences(context).getAll());
        for (String[] names : SETTINGS_SCREEN_KEYS) {
            Object value = stored.get(names[1]);
            if (!stored.containsKey(names[0]) && value != null) {
                stored.put(names[0], value);
            }
        }
        for (String key : SETTING_KEYS) {
            Object value = stored.get(key);
            // The settings screen keeps the date format and screen time as enum names.
            if (Constants.KEY_DATE_FORMAT.equals(key) && value instanceof String) {
                value = WatchDateFormat.getFormatByName((String) value).ordinal();
            } else if (Constants.KEY_SCREEN_TIME.equals(key) && value instanceof String) {
                value = (int) ScreenTime.getScreenTimeByName((String) value).getTime();
            }
            if (value instanceof Integer) {
                dataMap.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                dataMap.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                dataMap.putString(key, (String) value);
            }
        }
        String weatherJson = WeatherUtil.getCurrentWeatherDataAsJson(context);
        if (!weatherJson.isEmpty()) {
            dataMap.putString(Constants.KEY_WEATHER_DATA, weatherJson);
        }
        dataMap.putBoolean(Constants.KEY_USE_PREMIUM, PreferencesUtil.getPrefs(context, CommonConstants.KEY_BUY_PREMIUM, false));
        return dataMap;
    }
}
