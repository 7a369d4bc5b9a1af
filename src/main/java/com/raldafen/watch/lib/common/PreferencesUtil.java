package com.raldafen.watch.lib.common;

import android.content.Context;

/**
 * Single settings, kept by the shared PreferencesUtil, and the face's ConfigData as one stored
 * object.
 */
public class PreferencesUtil {

    private PreferencesUtil() {
    }

    /**
     * The stored config, or null when none was stored yet.
     */
    public static Object getConfigData(Context context, Class<?> type) {
        return ComplexPreferences.getComplexPreferences(context).getObject(Constants.KEY_CONFIG_DATA, type);
    }

    public static void storeConfigData(Context context, Object configData) {
        ComplexPreferences preferences = ComplexPreferences.getComplexPreferences(context);
        preferences.putObject(Constants.KEY_CONFIG_DATA, configData);
        preferences.commit();
    }

    public static boolean getPrefs(Context context, String key, boolean defaultValue) {
        return com.ixmelia.raldafen.shared.preference.PreferencesUtil.getPrefs(context, key, defaultValue);
    }

    public static void savePrefs(Context context, String key, int value) {
        com.ixmelia.raldafen.shared.preference.PreferencesUtil.savePrefs(context, key, value);
    }
}
