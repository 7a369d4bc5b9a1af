/*
 * Registers the four weather settings with their default names and turns stored names back into
 * enum values. loadValues fills the shared default map through putKeyValue, and ConstantsDataUtil
 * walks that key set when it loads, restores or sends settings. Each getter reads the stored name
 * from preferences, falls back to the registered default when none is stored, and converts it with
 * the enum's own lookup. setConfigValue copies only the unit into ConfigData.
 */
package com.ixmelia.raldafen.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.WeatherLocation;
import com.ixmelia.raldafen.shared.settings.enums.WeatherProviders;
import com.ixmelia.raldafen.shared.settings.enums.WeatherUnit;
import com.ixmelia.raldafen.shared.settings.enums.WeatherUpdateTime;

/**
 * Defaults and lookups for the weather settings. Every value is stored as an enum name.
 */
public class WeatherConstants extends CommonConstants {

    public static final String KEY_WEATHER_LOCATION = "WEATHER_LOCATION";
    public static final String KEY_WEATHER_UNIT = "WEATHER_UNIT";
    public static final String KEY_WEATHER_UPDATE_TIME = "WEATHER_UPDATE_TIME";
    public static final String KEY_WEATHER_PROVIDER = "WEATHER_PROVIDER";

    /**
     * Each default is kept as a String, so every getter below reads its key with the String
     * preference overload.
     */
    public static final String DEFAULT_VALUE_WEATHER_LOCATION = WeatherLocation.AUTOMATIC.toString();
    public static final String DEFAULT_VALUE_WEATHER_UNIT = WeatherUnit.C.toString();
    public static final String DEFAULT_VALUE_WEATHER_UPDATE_TIME = WeatherUpdateTime.HOUR_1.toString();
    public static final String DEFAULT_VALUE_WEATHER_PROVIDER = WeatherProviders.OPEN_WEATHER_MAP.toString();

    private static WeatherConstants instance;

    protected WeatherConstants(ArrayMap<String, Object> defaultValuesLocal) {
        super(defaultValuesLocal);
    }

    @Override
    protected void loadValues() {
        // Only these four keys exist for this group, so a weather setting added elsewhere would
        // not be loaded, restored or sent unless it is registered here.
        putKeyValue(KEY_WEATHER_LOCATION, DEFAULT_VALUE_WEATHER_LOCATION);
        putKeyValue(KEY_WEATHER_UNIT, DEFAULT_VALUE_WEATHER_UNIT);
        putKeyValue(KEY_WEATHER_UPDATE_TIME, DEFAULT_VALUE_WEATHER_UPDATE_TIME);
        putKeyValue(KEY_WEATHER_PROVIDER, DEFAULT_VALUE_WEATHER_PROVIDER);
    }

    /**
     * Only the unit is kept in ConfigData; the other keys are read from preferences where they
     * are used.
     */
    @Override
    public void setConfigValue(Context context, String key) {
        // Any other key falls through the switch and changes nothing.
        switch (key) {
            case KEY_WEATHER_UNIT:
                // Reads back the value the caller has just stored, and gives the registered
                // default when nothing is stored.
                ConfigData.get().weatherUnit = PreferencesUtil.getPrefs(context, key, (String) getInstance().getDefaultValue(key));
                break;
        }
    }

    /**
     * Created on the first call. Later calls return the same object and the same default map.
     */
    public static WeatherConstants getInstance() {
        // The first call fixes the instance and the map it fills, and every later call returns
        // that same pair.
        if (instance == null) {
            instance = new WeatherConstants(new ArrayMap<>());
        }
        return instance;
    }

    public WeatherProviders getProvider(Context context) {
        // The instance getters take the default from this object, while the static getLocationType
        // goes through getInstance; both read the same default map.
        return WeatherProviders.getProviderByName(PreferencesUtil.getPrefs(context, KEY_WEATHER_PROVIDER, (String) getDefaultValue(KEY_WEATHER_PROVIDER)));
    }

    public WeatherUnit getUnit(Context context) {
        return WeatherUnit.getUnitByName(PreferencesUtil.getPrefs(context, KEY_WEATHER_UNIT, (String) getDefaultValue(KEY_WEATHER_UNIT)));
    }

    public WeatherUpdateTime getUpdateTime(Context context) {
        return WeatherUpdateTime.getTimeByName(PreferencesUtil.getPrefs(context, KEY_WEATHER_UPDATE_TIME, (String) getDefaultValue(KEY_WEATHER_UPDATE_TIME)));
    }

    public static WeatherLocation getLocationType(Context context) {
        // Static, so it can be called without holding the instance; it still uses getInstance for
        // the default, which creates the instance on first use.
        return WeatherLocation.getLocationByName(PreferencesUtil.getPrefs(context, KEY_WEATHER_LOCATION, (String) getInstance().getDefaultValue(KEY_WEATHER_LOCATION)));
    }
}
