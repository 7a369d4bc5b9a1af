/*
 * Holds default complication choices for four slots and loads each slot's stored choice from
 * preferences into ConfigData. The slot keys are the strings "0" to "3", which serve both as
 * preference names and as keys in the default map that loadValues fills. Stored values are
 * ComplicationType names: getComplicationTypeName reads the raw name with the registered default
 * as fallback, and getComplicationType turns that name back into an enum value.
 */
package com.ixmelia.raldafen.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationType;

public class ComplicationConstants extends CommonConstants {

    public static final String KEY_TOP_COMPLICATION = "0";
    public static final String KEY_RIGHT_COMPLICATION = "1";
    public static final String KEY_BOTTOM_COMPLICATION = "2";
    public static final String KEY_LEFT_COMPLICATION = "3";

    /**
     * Built from the EXTRA prefix, so these hold strings such as "EXTRA_COMPLICATION_POSITION_ID".
     */
    public static final String KEY_COMPLICATION_PROVIDER_NAME = EXTRA + "COMPLICATION_PROVIDER_NAME_";

    public static final String EXTRA_COMPLICATION_POSITION_ID = EXTRA + "COMPLICATION_POSITION_ID";
    public static final String EXTRA_COMPLICATION_SUPPORTED_TYPES = EXTRA + "COMPLICATION_SUPPORTED_TYPES";
    public static final String EXTRA_COMPLICATION_POSITION_PREF = EXTRA + "COMPLICATION_POSITION_PREF";

    /**
     * Defaults are enum names taken from toString, and they go through the same
     * getComplicationByName lookup as stored choices.
     */
    public static final String KEY_DEFAULT_VALUE_TOP_COMPLICATION = ComplicationType.HEART_RATE.toString();
    public static final String KEY_DEFAULT_VALUE_RIGHT_COMPLICATION = ComplicationType.ALARM.toString();
    public static final String KEY_DEFAULT_VALUE_BOTTOM_COMPLICATION = ComplicationType.MAP.toString();
    public static final String KEY_DEFAULT_VALUE_LEFT_COMPLICATION = ComplicationType.FLASHLIGHT.toString();

    public static final String PREFIX_PLACEHOLDER = "placeHolder_";

    private static ComplicationConstants instance;

    /**
     * Private, so getInstance is the only way to create one.
     */
    private ComplicationConstants(ArrayMap<String, Object> defaultValuesLocal) {
        super(defaultValuesLocal);
    }

    @Override
    protected void loadValues() {
        putKeyValue(KEY_TOP_COMPLICATION, KEY_DEFAULT_VALUE_TOP_COMPLICATION);
        putKeyValue(KEY_RIGHT_COMPLICATION, KEY_DEFAULT_VALUE_RIGHT_COMPLICATION);
        putKeyValue(KEY_BOTTOM_COMPLICATION, KEY_DEFAULT_VALUE_BOTTOM_COMPLICATION);
        putKeyValue(KEY_LEFT_COMPLICATION, KEY_DEFAULT_VALUE_LEFT_COMPLICATION);
    }

    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData configData = ConfigData.get();

        // Only the four slot keys are handled; any other key is ignored, and a null key throws
        // NullPointerException.
        switch (key) {
            case KEY_TOP_COMPLICATION:
                // Defaults are read from this instance rather than through getInstance(), which is
                // the same object once getInstance has created it.
                configData.topComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_RIGHT_COMPLICATION:
                configData.rightComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_BOTTOM_COMPLICATION:
                configData.bottomComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_LEFT_COMPLICATION:
                configData.leftComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
        }
    }

    /**
     * For a key with no registered default, the fallback handed to PreferencesUtil is null.
     */
    public String getComplicationTypeName(Context ctx, String key) {
        return PreferencesUtil.getPrefs(ctx, key, (String) getDefaultValue(key));
    }

    public ComplicationType getComplicationType(Context ctx, String key) {
        return ComplicationType.getComplicationByName(getComplicationTypeName(ctx, key));
    }


    /**
     * Created on the first call and cached for later calls.
     */
    public static ComplicationConstants getInstance() {
        if (instance == null) {
            instance = new ComplicationConstants(new ArrayMap<>());
        }
        return instance;
    }
}
