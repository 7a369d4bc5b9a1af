/*
 * Holds Google Fit keys, paths and defaults, and copies stored fitness preferences into
 * ConfigData. loadValues registers defaults for the update interval, the distance unit, the phone
 * login flag and six goals. setConfigValue reads each of these keys through PreferencesUtil with
 * its registered default and writes the matching ConfigData field. Static helpers read the update
 * interval and distance unit as strings and map them back to enums by name, and getGoals reads any
 * integer goal key, all taking their defaults from the singleton that getInstance creates on first
 * use.
 */
package com.ixmelia.raldafen.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.DistanceUnit;
import com.ixmelia.raldafen.shared.settings.enums.GoogleFitUpdateTime;

public class GoogleFitConstants extends CommonConstants {

    /**
     * KEY_GOOGLE_LOGIN, KEY_GOOGLE_FIT_DATA, ACCOUNT_EMAIL and GOALS_PREF get no default in
     * loadValues, so getDefaultValue returns null for them.
     */
    public static final String KEY_GOOGLE_LOGIN = "KEY_GOOGLE_LOGIN";
    /**
     * The preference name is the string value, which differs from the constant's name.
     */
    public static final String KEY_GOOGLE_FIT_LOGIN_ON_PHONE = "KEY_GOOGLE_FIT_LOGGED_IN_ON_PHONE";

    public static final String KEY_GOOGLE_FIT_DATA = "GOOGLE_FIT_DATA";
    public static final String KEY_GOOGLE_UPDATE_TIME = "GOOGLE_UPDATE_TIME";
    public static final String KEY_GOALS_BIKING = "KEY_GOALS_BIKING";
    public static final String KEY_GOALS_WALKING = "KEY_GOALS_WALKING";
    public static final String KEY_GOALS_RUNNING = "KEY_GOALS_RUNNING";
    public static final String KEY_GOALS_STEPS = "KEY_GOALS_STEPS";
    public static final String KEY_GOALS_DISTANCE = "KEY_GOALS_DISTANCE";
    public static final String KEY_GOALS_CALORIES = "KEY_GOALS_CALORIES";
    public static final String KEY_DISTANCE_UNIT = "DISTANCE_UNIT";
    public static final String ACCOUNT_EMAIL = "ACCOUNT_EMAIL";

    public static final String GOOGLE_FIT_UPDATE_PATH = "/challenger_wear_update_google_fit_on_phone";
    public static final String OPEN_GOOGLE_FIT_AUTHENTICATION_PATH = "/challenger_wear_open_google_fit_on_phone";

    /**
     * Enum defaults are stored as their toString names, the same form the getters pass to
     * getTimeByName and getUnitByName.
     */
    public static final String DEFAULT_VALUE_GOOGLE_FIT_UPDATE_TIME = GoogleFitUpdateTime.MIN_30.toString();
    public static final String DEFAULT_VALUE_DISTANCE_UNIT = DistanceUnit.MILES.toString();

    /**
     * Goal defaults are plain ints that get boxed in the map; setConfigValue and getGoals unbox
     * them with an int cast.
     */
    public static final int DEFAULT_VALUE_GOALS_STEPS = 6000;
    public static final int DEFAULT_VALUE_GOALS_WALKING = 30;
    public static final int DEFAULT_VALUE_GOALS_RUNNING = 30;
    public static final int DEFAULT_VALUE_GOALS_BIKING = 30;
    public static final int DEFAULT_VALUE_GOALS_DISTANCE = 10;
    public static final int DEFAULT_VALUE_GOALS_CALORIES = 2000;

    public static final String GOALS_PREF = "GOALS_PREF";

    private static GoogleFitConstants instance;

    protected GoogleFitConstants(ArrayMap<String, Object> defaultValuesLocal) {
        super(defaultValuesLocal);
    }

    @Override
    protected void loadValues() {
        putKeyValue(KEY_GOOGLE_UPDATE_TIME, DEFAULT_VALUE_GOOGLE_FIT_UPDATE_TIME);
        putKeyValue(KEY_DISTANCE_UNIT, DEFAULT_VALUE_DISTANCE_UNIT);

        // Registered as a boxed Boolean and unboxed by the boolean cast in setConfigValue.
        putKeyValue(KEY_GOOGLE_FIT_LOGIN_ON_PHONE, false);

        putKeyValue(KEY_GOALS_STEPS, DEFAULT_VALUE_GOALS_STEPS);
        putKeyValue(KEY_GOALS_WALKING, DEFAULT_VALUE_GOALS_WALKING);
        putKeyValue(KEY_GOALS_RUNNING, DEFAULT_VALUE_GOALS_RUNNING);
        putKeyValue(KEY_GOALS_BIKING, DEFAULT_VALUE_GOALS_BIKING);
        putKeyValue(KEY_GOALS_DISTANCE, DEFAULT_VALUE_GOALS_DISTANCE);
        putKeyValue(KEY_GOALS_CALORIES, DEFAULT_VALUE_GOALS_CALORIES);
    }

    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData configData = ConfigData.get();

        // Nine keys are handled; any other key leaves ConfigData as it is, and a null key throws
        // NullPointerException.
        switch (key) {
            case KEY_GOOGLE_UPDATE_TIME:
                configData.googleFitUpdateTime = PreferencesUtil.getPrefs(context, key, (String) getInstance().getDefaultValue(key));
                break;

            case KEY_DISTANCE_UNIT:
                configData.distanceUnit = PreferencesUtil.getPrefs(context, key, (String) getInstance().getDefaultValue(key));
                break;

            case KEY_GOOGLE_FIT_LOGIN_ON_PHONE:
                // If no default were registered, this unboxing would throw NullPointerException;
                // loadValues registers false.
                configData.loggedFromPhone = PreferencesUtil.getPrefs(context, key, (boolean) getInstance().getDefaultValue(key));
                break;

            case KEY_GOALS_STEPS:
                configData.goalSteps = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_GOALS_WALKING:
                configData.goalWalking = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_GOALS_RUNNING:
                configData.goalRunning = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_GOALS_BIKING:
                configData.goalBiking = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_GOALS_DISTANCE:
                configData.goalDistance = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_GOALS_CALORIES:
                configData.goalCalories = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
        }
    }


    /**
     * Created on the first call and cached; the static helpers below all go through it for their
     * defaults.
     */
    public static GoogleFitConstants getInstance() {
        if (instance == null) {
            instance = new GoogleFitConstants(new ArrayMap<>());
        }
        return instance;
    }

    public static GoogleFitUpdateTime getGoogleUpdateTime(Context ctx) {
        return GoogleFitUpdateTime.getTimeByName(PreferencesUtil.getPrefs(ctx, KEY_GOOGLE_UPDATE_TIME, (String) getInstance().getDefaultValue(KEY_GOOGLE_UPDATE_TIME)));
    }

    public static DistanceUnit getDistanceUnit(Context ctx) {
        return DistanceUnit.getUnitByName(PreferencesUtil.getPrefs(ctx, KEY_DISTANCE_UNIT, (String) getInstance().getDefaultValue(KEY_DISTANCE_UNIT)));
    }

    /**
     * Works for any registered int key: for example, KEY_GOALS_STEPS returns the stored value or
     * 6000. A key without a default, such as GOALS_PREF, throws NullPointerException when the null
     * default is unboxed.
     */
    public static int getGoals(Context context, String key) {
        return PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
    }
}
