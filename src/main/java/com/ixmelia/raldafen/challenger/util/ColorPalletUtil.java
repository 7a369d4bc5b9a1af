/*
 * Steps the watch face through twelve fixed color presets. Each call reads the current preset
 * index from the shared config, copies that preset's background, text and border colors into the
 * config, and moves the index on by one. It then persists the colors and the applied index to
 * preferences. The index wraps from 11 back to 0, so repeated calls go through the twelve presets
 * in order. The config is changed in place, so code that reads colors from it sees the new values
 * once this returns.
 */
package com.ixmelia.raldafen.challenger.util;

import android.content.Context;
import android.util.Log;

import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;

/**
 * Util for apply Color pallet
 */
public class ColorPalletUtil {
    /**
     * Set the preset colors and advance to the next preset
     */
    public static void setColorPallet(Context context) {
        // Logs the index before it is advanced, which is the preset about to be applied.
        Log.d("ColorPalletUtil", "" + ConfigData.get().colorPreset);
        // An index of n applies PRESET_COLOR_(n+1) and leaves n+1 as the next index; for example,
        // an index of 3 loads PRESET_COLOR_4 and stores 4. Each case reads its colors from its own
        // enum constant rather than from colorPreset, so setting colorPreset partway through a
        // case does not change which colors are used. An index outside 0 to 11 matches no case:
        // the colors and index stay as they were, but they are still written to preferences below.
        switch (ConfigData.get().colorPreset) {
            case 0:

                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_1.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_1.getTextColor();
                ConfigData.get().colorPreset = 1;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_1.getAdditionalColor();

                break;
            case 1:
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_2.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_2.getTextColor();
                ConfigData.get().colorPreset = 2;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_2.getAdditionalColor();

                break;
            case 2:
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_3.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_3.getTextColor();
                ConfigData.get().colorPreset = 3;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_3.getAdditionalColor();

                break;
            case 3:

                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_4.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_4.getTextColor();
                ConfigData.get().colorPreset = 4;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_4.getAdditionalColor();


                break;
            case 4:

                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_5.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_5.getTextColor();
                ConfigData.get().colorPreset = 5;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_5.getAdditionalColor();

                break;
            case 5:

                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_6.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_6.getTextColor();
                ConfigData.get().colorPreset = 6;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_6.getAdditionalColor();

                break;
            case 6:

                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_7.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_7.getTextColor();
                ConfigData.get().colorPreset = 7;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_7.getAdditionalColor();


                break;
            case 7:
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_8.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_8.getTextColor();
                ConfigData.get().colorPreset = 8;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_8.getAdditionalColor();

                break;
            case 8:

                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_9.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_9.getTextColor();
                ConfigData.get().colorPreset = 9;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_9.getAdditionalColor();

                break;
            case 9:

                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_10.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_10.getTextColor();
                ConfigData.get().colorPreset = 10;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_10.getAdditionalColor();

                break;
            case 10:

                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_11.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_11.getTextColor();
                ConfigData.get().colorPreset = 11;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_11.getAdditionalColor();

                break;
            // The last preset: applying PRESET_COLOR_12 resets the index to 0, so the next call
            // starts again with PRESET_COLOR_1.
            case 11:
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_12.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_12.getTextColor();
                ConfigData.get().colorPreset = 0;
                ConfigData.get().borderColor = PresetColor.PRESET_COLOR_12.getAdditionalColor();

                break;
        }

        // All four values are saved together so the stored colors and the cycle position stay
        // consistent. The saved preset is the one now shown, the one before colorPreset.
        PreferencesUtil.savePrefs(context, "BG_INTERACTIVE_COLOR", ConfigData.get().backgroundColor);
        PreferencesUtil.savePrefs(context, "TEXT_INTERACTIVE_COLOR", ConfigData.get().textColor);
        PreferencesUtil.savePrefs(context, "BORDER_INTERACTIVE_COLOR", ConfigData.get().borderColor);
        // Worked numbers: after PRESET_COLOR_12 is applied, colorPreset is 0 and (0 + 11) % 12 =
        // 11 is saved. After PRESET_COLOR_4 is applied, colorPreset is 4 and 3 is saved.
        PreferencesUtil.savePrefs(context, "BG_PRESET_INTERACTIVE_COLOR", (ConfigData.get().colorPreset + 11) % 12);


    }

}
