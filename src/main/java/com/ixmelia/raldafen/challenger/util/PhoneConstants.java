/*
 * Registers the settings that only the phone keeps, each key with its default. The single instance
 * is built lazily over an empty ArrayMap, and loadValues puts each default through
 * CommonConstants' putKeyValue. setConfigValue is empty here, which matches that none of these
 * keys has a watch-side field.
 */
package com.ixmelia.raldafen.challenger.util;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;

/**
 * Registry of the settings that only the phone app keeps, with their defaults. None of them has a
 * ConfigData field on the watch.
 */
public class PhoneConstants extends CommonConstants {
    public static final String KEY_ENABLE_NOTIFICATION = "ENABLE_NOTIFICATION";
    public static final String KEY_SHOW_NEW_WATCHFACE = "SHOW_NEW_WATCHFACE";
    public static final boolean DEFAULT_VALUE_ENABLE_NOTIFICATION = true;
    public static final boolean DEFAULT_VALUE_SHOW_NEW_WATCHFACE = true;

    private static PhoneConstants instance;

    protected PhoneConstants(ArrayMap<String, Object> savedValues) {
        super(savedValues);
    }

    @Override
    protected void loadValues() {
        putKeyValue(KEY_ENABLE_NOTIFICATION, DEFAULT_VALUE_ENABLE_NOTIFICATION);
        putKeyValue(KEY_SHOW_NEW_WATCHFACE, DEFAULT_VALUE_SHOW_NEW_WATCHFACE);
    }

    @Override
    public void setConfigValue(Context context, String configKey) {
    }

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static PhoneConstants getInstance() {
        if (instance == null) {
            instance = new PhoneConstants(new ArrayMap<>());
        }
        return instance;
    }
}
