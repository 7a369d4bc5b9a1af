package com.ixmelia.raldafen.challenger.provider;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.wearable.DataMap;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;
import com.raldafen.watch.common.weather.service.util.WeatherUtil;
import com.raldafen.watch.lib.common.Constants;

import java.util.Map;

/**
 * Gathers the phone's stored settings of the older face into the config DataMap sent to the
 * watch: each setting the phone has stored, the last weather, and whether the phone bought
 * premium.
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
        Map<String, ?> stored = PreferenceManager.getDefaultSharedPreferences(context).getAll();
        for (String key : SETTING_KEYS) {
            Object value = stored.get(key);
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
