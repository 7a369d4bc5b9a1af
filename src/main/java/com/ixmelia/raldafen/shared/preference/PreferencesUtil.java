/*
 * Wraps a context's default SharedPreferences in typed read and save overloads. The type of the
 * default or value argument picks the overload, so callers never fetch the preferences or an
 * editor themselves.
 */
package com.ixmelia.raldafen.shared.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the context's default SharedPreferences.
 */
public class PreferencesUtil {

    /**
     * No instances are made, since every member is static.
     */
    private PreferencesUtil() {
    }

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * SharedPreferences throws ClassCastException when a key stored with one type is read with
     * another, so each key must be saved and read with the same overload type.
     */
    public static int getPrefs(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static boolean getPrefs(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * The default may be null.
     */
    public static String getPrefs(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static long getPrefs(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    /**
     * Also takes an Integer, unboxed.
     */
    public static void savePrefs(Context context, String key, int value) {
        // apply() changes the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value, but a failed disk write is not reported to the
        // caller.
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void savePrefs(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void savePrefs(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void savePrefs(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }
}
