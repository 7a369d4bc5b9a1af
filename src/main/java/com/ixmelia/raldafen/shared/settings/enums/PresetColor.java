/*
 * Defines the preset color themes shown in settings, each pairing a title string with a background
 * color and several foreground colors. Colors are parsed from hex text once when the enum is
 * created. A preset can be looked up by its constant name or by its position in the declaration
 * order, and both lookups fall back to PRESET_COLOR_1.
 */
package com.ixmelia.raldafen.shared.settings.enums;

import android.graphics.Color;

import com.ixmelia.raldafen.shared.R;

public enum PresetColor {

    /**
     * Arguments in order are hue, saturation, brightness, background color, title string, main
     * color, text color, second text color and additional color; the first three are 0 in every
     * preset.
     */
    PRESET_COLOR_1(0, 0, 0, Color.parseColor("#FFFFFF"), R.string.title_settings_bg_color_1, Color.parseColor("#111111"), Color.parseColor("#111111"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF0000")),
    PRESET_COLOR_2(0, 0, 0, Color.parseColor("#333333"), R.string.title_settings_bg_color_2, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#FFFFFF"), Color.parseColor("#00D936")),
    PRESET_COLOR_3(0, 0, 0, Color.parseColor("#bbbbbb"), R.string.title_settings_bg_color_3, Color.parseColor("#000000"), Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF8000")),
    PRESET_COLOR_4(0, 0, 0, Color.parseColor("#333333"), R.string.title_settings_bg_color_4, Color.parseColor("#FFEB3B"), Color.parseColor("#FF5252"), Color.parseColor("#ffffff"), Color.parseColor("#D9D900")),
    PRESET_COLOR_5(0, 0, 0, Color.parseColor("#003163"), R.string.title_settings_bg_color_5, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#FFFFFF"), Color.parseColor("#26C9FF")),
    PRESET_COLOR_6(0, 0, 0, Color.parseColor("#000000"), R.string.title_settings_bg_color_6, Color.parseColor("#E91E63"), Color.parseColor("#ffffff"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_7(0, 0, 0, Color.parseColor("#4C0066"), R.string.title_settings_bg_color_7, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF4DFF")),
    PRESET_COLOR_8(0, 0, 0, Color.parseColor("#DB8180"), R.string.title_settings_bg_color_8, Color.parseColor("#000000"), Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF0000")),
    PRESET_COLOR_9(0, 0, 0, Color.parseColor("#4DD2FF"), R.string.title_settings_bg_color_9, Color.parseColor("#000000"), Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF0000")),
    PRESET_COLOR_10(0, 0, 0, Color.parseColor("#405D74"), R.string.title_settings_bg_color_10, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#FFFFFF"), Color.parseColor("#26C9FF")),
    PRESET_COLOR_11(0, 0, 0, Color.parseColor("#607D8B"), R.string.title_settings_bg_color_11, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF5722")),
    PRESET_COLOR_12(0, 0, 0, Color.parseColor("#8BC34A"), R.string.title_settings_bg_color_12, Color.parseColor("#212121"), Color.parseColor("#212121"), Color.parseColor("#FFFFFF"), Color.parseColor("#4CAF50"));

    /**
     * The hue, saturation and brightness fields only hold the values passed in, which are 0 in
     * every constant.
     */
    private int hueValue;
    private int satValue;
    private int brightnessValue;
    /**
     * Despite its name this field holds a parsed ARGB color value, not a resource id;
     * Color.parseColor("#333333") adds full alpha, giving 0xFF333333.
     */
    private int bgColorId;
    private int resourceId;
    private int colorId;
    private int textColor;
    private int textColor2;
    private int additionalColor;

    PresetColor(int hueValue, int satValue, int brightnessValue, int bgColorId, int resourceId, int colorId, int textColor, int textColor2, int additionalColor) {
        this.hueValue = hueValue;
        this.satValue = satValue;
        this.brightnessValue = brightnessValue;
        this.bgColorId = bgColorId;
        this.resourceId = resourceId;
        this.colorId = colorId;
        this.textColor = textColor;
        this.textColor2 = textColor2;
        this.additionalColor = additionalColor;
    }

    /**
     * Matches on the declared constant name, case-sensitive; an unknown name or null gives
     * PRESET_COLOR_1.
     */
    public static PresetColor getPresetByName(String name) {
        for (PresetColor presetColor : PresetColor.values()) {
            if (presetColor.toString().equals(name)) {
                return presetColor;
            }
        }
        return PRESET_COLOR_1;
    }

    /**
     * The id is the constant's ordinal, so 0 gives PRESET_COLOR_1 and 11 gives PRESET_COLOR_12,
     * while 12 or a negative id falls back to PRESET_COLOR_1. Reordering or inserting constants
     * changes which preset a given id means.
     */
    public static PresetColor getPresetColorById(int id) {
        for (PresetColor presetColor : PresetColor.values()) {
            if (presetColor.ordinal() == id) {
                return presetColor;
            }
        }
        return PRESET_COLOR_1;
    }

    public int getAdditionalColor() {
        return additionalColor;
    }

    /**
     * Returns the ARGB background color, not a resource id.
     */
    public int getBgColor() {
        return bgColorId;
    }

    public int getBrightnessValue() {
        return brightnessValue;
    }

    /**
     * Returns the same main color value as getProgressColorId.
     */
    public int getColorId() {
        return colorId;
    }

    public int getHueValue() {
        return hueValue;
    }

    /**
     * Reads the same colorId field as getColorId, so the progress color and the main color are
     * always equal.
     */
    public int getProgressColorId() {
        return colorId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getSatValue() {
        return satValue;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * The second text color is white in every preset.
     */
    public int getTextColor2() {
        return textColor2;
    }

}
