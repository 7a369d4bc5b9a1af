/*
 * Moves settings and received data between a data-layer DataMap, the default preferences and the
 * ConfigData singleton. Received settings are stored first, then each key goes to the constants
 * group that registers it, and that group's setConfigValue copies it into ConfigData;
 * loadConfigData does the same for every registered key. On the phone, defaults can be written
 * back or the stored settings sent, each read with the type of its registered default. Fit and
 * weather messages carry JSON that is parsed straight into ConfigData, and the fit history also
 * fills today's counters.
 */
package com.ixmelia.raldafen.shared.settings;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;
import com.google.gson.Gson;
import com.ixmelia.raldafen.shared.fit.ActivitiesData;
import com.ixmelia.raldafen.shared.fit.DailyFitnessDataSummary;
import com.ixmelia.raldafen.shared.fit.FitnessDataSummary;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.constants.ColorConstants;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;
import com.ixmelia.raldafen.shared.settings.constants.ComplicationConstants;
import com.ixmelia.raldafen.shared.settings.constants.GoogleFitConstants;
import com.ixmelia.raldafen.shared.settings.constants.WatchConstants;
import com.ixmelia.raldafen.shared.settings.constants.WeatherConstants;
import com.ixmelia.raldafen.shared.util.Sender;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/**
 * Moves the settings of every constants group between the stored preferences, ConfigData and the
 * data layer.
 */
public class ConstantsDataUtil {

    /**
     * The weather message carries the current weather as CurrentWeatherData JSON under this key.
     */
    public static final String KEY_WEATHER_DATA = "WEATHER_DATA";

    /**
     * The fit message carries the daily history as FitnessDataSummary JSON under this key.
     */
    public static final String KEY_FIT_DATA = "FIT_DATA";

    /**
     * Order matters to findConstants, where a key registered by two groups resolves to the first
     * group listed here.
     */
    private static final CommonConstants[] CONSTANTS = {ColorConstants.getInstance(), ComplicationConstants.getInstance(),
            GoogleFitConstants.getInstance(), WatchConstants.getInstance(), WeatherConstants.getInstance()};

    /**
     * Stores the received settings and applies each to ConfigData.
     */
    public static void setConstantsValueFromDataMap(Context context, DataMap dataMap) {
        // Storing comes first because setConfigValue reads the value back from preferences rather
        // than from the map.
        saveAllDataToPreference(context, dataMap);
        // Keys that no group registers are stored but never applied to ConfigData.
        for (String key : dataMap.keySet()) {
            CommonConstants constants = findConstants(key);
            if (constants != null) {
                constants.setConfigValue(context, key);
            }
        }
    }

    /**
     * Stores every value of the map under its key, with the value's own type.
     */
    public static void saveAllDataToPreference(Context context, DataMap dataMap) {
        for (String key : dataMap.keySet()) {
            Object value = dataMap.get(key);
            // Values of any other type, such as floats or nested maps, match no branch and are not
            // stored.
            if (value instanceof Boolean) {
                PreferencesUtil.savePrefs(context, key, (boolean) value);
            } else if (value instanceof Integer) {
                PreferencesUtil.savePrefs(context, key, (int) value);
            } else if (value instanceof Long) {
                PreferencesUtil.savePrefs(context, key, (long) value);
            } else if (value instanceof String) {
                PreferencesUtil.savePrefs(context, key, (String) value);
            }
        }
    }

    /**
     * A message without the key leaves the current weather unchanged; otherwise the parsed object
     * replaces the old one whole.
     */
    public static void setWeatherData(DataMap dataMap) {
        String json = dataMap.getString(KEY_WEATHER_DATA);
        if (json != null) {
            ConfigData.get().currentWeatherData = new Gson().fromJson(json, CurrentWeatherData.class);
        }
    }

    /**
     * Keeps the received history and takes today's values from its last day, when that is today.
     */
    public static void setFitData(DataMap dataMap) {
        String json = dataMap.getString(KEY_FIT_DATA);
        // A message without fit JSON leaves the stored history and today's counters untouched.
        if (json == null) {
            return;
        }
        FitnessDataSummary summary = new Gson().fromJson(json, FitnessDataSummary.class);
        ConfigData config = ConfigData.get();
        config.fitnessDataSummary = summary;
        List<DailyFitnessDataSummary> days = summary.getDataSummaries();
        // The history's last day is only a candidate for today; the next check confirms it.
        DailyFitnessDataSummary today = days.isEmpty() ? null : days.get(days.size() - 1);
        // Converts the day's start to a local date in this device's zone; a last bucket that began
        // at midnight yesterday gives yesterday's date, so today is dropped and every counter
        // below falls to zero.
        if (today != null && !LocalDate.now().equals(Instant.ofEpochMilli(today.getStartTime()).atZone(ZoneId.systemDefault()).toLocalDate())) {
            today = null;
        }
        // A missing day or a missing kind of data gives zero, so counters never keep values from
        // an earlier message.
        config.currentSteps = today != null && today.getSteps() != null ? today.getSteps().getStepsCount() : 0;
        config.currentDistance = today != null && today.getDistance() != null ? today.getDistance().getDistance() : 0;
        config.currentCalories = today != null && today.getCalories() != null ? today.getCalories().getCalories() : 0;
        config.currentWalkingDuration = activityTime(today, "walking");
        config.currentRunningDuration = activityTime(today, "running");
        config.currentBikingDuration = activityTime(today, "biking");
        // The total counts only the three tracked types; any other activity in the day adds
        // nothing.
        config.currentDuration = config.currentWalkingDuration + config.currentRunningDuration + config.currentBikingDuration;
    }

    /**
     * Sums the value of every activity entry whose type exactly equals the given name; two walking
     * entries of 600000 and 300000 give 900000, and a null day gives 0.
     */
    private static long activityTime(DailyFitnessDataSummary day, String type) {
        long time = 0;
        if (day != null) {
            for (ActivitiesData activity : day.getActivities()) {
                if (activity.getType().equals(type)) {
                    time += (long) activity.getValue();
                }
            }
        }
        return time;
    }

    /**
     * Loads every registered setting from the stored preferences into ConfigData.
     */
    public static void loadConfigData(Context context) {
        // Calls setConfigValue for every key of every group, so each group's own switch decides
        // which keys reach ConfigData.
        for (CommonConstants constants : CONSTANTS) {
            for (String key : constants.getDefaultValueMap().keySet()) {
                constants.setConfigValue(context, key);
            }
        }
    }

    /**
     * Writes every registered default over the stored settings; a purchase is kept.
     */
    public static void restoreDataOnPhone(Context context) {
        DataMap defaults = new DataMap();
        for (CommonConstants constants : CONSTANTS) {
            for (String key : constants.getDefaultValueMap().keySet()) {
                // put skips defaults of any type it does not handle, so such keys keep their
                // stored value.
                put(defaults, key, constants.getDefaultValue(key));
            }
        }
        // Removing the purchase key before saving keeps a stored purchase from being reset to its
        // default.
        defaults.remove(CommonConstants.KEY_BUY_PREMIUM);
        saveAllDataToPreference(context, defaults);
    }

    /**
     * Sends every registered setting, as stored here, to the watch.
     */
    public static void sendAllPreferencesDataToWatch(Context context) {
        DataMap dataMap = new DataMap();
        for (CommonConstants constants : CONSTANTS) {
            for (String key : constants.getDefaultValueMap().keySet()) {
                // The default's type picks the typed getter, so each key is read with the type it
                // was registered with; a null default matches no branch and that key is not sent.
                Object defaultValue = constants.getDefaultValue(key);
                if (defaultValue instanceof Boolean) {
                    put(dataMap, key, PreferencesUtil.getPrefs(context, key, (boolean) defaultValue));
                } else if (defaultValue instanceof Integer) {
                    put(dataMap, key, PreferencesUtil.getPrefs(context, key, (int) defaultValue));
                } else if (defaultValue instanceof Long) {
                    put(dataMap, key, PreferencesUtil.getPrefs(context, key, (long) defaultValue));
                } else if (defaultValue instanceof String) {
                    put(dataMap, key, PreferencesUtil.getPrefs(context, key, (String) defaultValue));
                }
            }
        }
        // All registered settings travel together in this one map.
        Sender.sendDataMap(context, dataMap);
    }

    /**
     * The group that registers the key, or null when none does.
     */
    public static CommonConstants findConstants(String key) {
        // Searches the groups' default maps in array order and returns the first match.
        for (CommonConstants constants : CONSTANTS) {
            if (constants.getDefaultValueMap().containsKey(key)) {
                return constants;
            }
        }
        return null;
    }

    /**
     * Puts the value with the DataMap setter for its runtime type; null and every other type are
     * left out without notice.
     */
    private static void put(DataMap dataMap, String key, Object value) {
        if (value instanceof Boolean) {
            dataMap.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            dataMap.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            dataMap.putLong(key, (Long) value);
        } else if (value instanceof String) {
            dataMap.putString(key, (String) value);
        }
    }
}
