package com.ixmelia.raldafen.challenger.component;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.ixmelia.raldafen.challenger.common.ConfigData;

/**
 * Draws the phone battery: its icon and the last level the phone sent.
 */
public class BatteryDigitalComponentTel extends BatteryDigitalComponent {

    public BatteryDigitalComponentTel(ConfigData configData, Bitmap icon, Typeface typeface, boolean useAmbientMode) {
        super(configData, icon, typeface, useAmbientMode, "batteryPhone");
    }

    @Override
    protected int getLevel(Object... paramsValue) {
        return configData.getBatteryLevel();
    }
}
