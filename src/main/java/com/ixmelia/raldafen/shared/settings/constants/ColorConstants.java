/*
 * Supplies default colour settings and copies stored colour preferences into the shared
 * ConfigData. The defaults are built once from PRESET_COLOR_1 and registered in loadValues, which
 * the CommonConstants constructor calls when getInstance first creates the singleton.
 * setConfigValue and the two getters read a preference through PreferencesUtil and fall back to
 * the registered default for the same key, so a key must be registered before it can be read. The
 * preset keys hold a PresetColor ordinal, while the other keys hold colour ints taken from a
 * preset.
 */
package com.ixmelia.raldafen.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;

public class ColorConstants extends CommonConstants {

    /**
     * Each key string is both the preference name and the key in the default map, and interactive
     * and ambient variants are kept apart.
     */
    public static final String KEY_BG_INTERACTIVE_COLOR = "BG_INTERACTIVE_COLOR";
    public static final String KEY_BORDER_INTERACTIVE_COLOR = "BORDER_INTERACTIVE_COLOR";
    public static final String KEY_BG_AMBIENT_COLOR = "BG_AMBIENT_COLOR";
    public static final String KEY_BORDER_AMBIENT_COLOR = "BORDER_AMBIENT_COLOR";
    public static final String KEY_BG_PRESET_INTERACTIVE_COLOR = "BG_PRESET_INTERACTIVE_COLOR";
    public static final String KEY_BG_PRESET_AMBIENT_COLOR = "BG_PRESET_AMBIENT_COLOR";
    public static final String KEY_TEXT_INTERACTIVE_COLOR = "TEXT_INTERACTIVE_COLOR";
    public static final String KEY_TEXT_AMBIENT_COLOR = "TEXT_AMBIENT_COLOR";

    /**
     * Interactive and ambient defaults start out equal: background and text use the preset's
     * background and text colours, and borders use its additional colour.
     */
    private static final int DEFAULT_VALUE_BG_INTERACTIVE_COLOR = PresetColor.PRESET_COLOR_1.getBgColor();
    private static final int DEFAULT_VALUE_BORDER_INTERACTIVE_COLOR = PresetColor.PRESET_COLOR_1.getAdditionalColor();
    private static final int DEFAULT_VALUE_BG_AMBIENT_COLOR = PresetColor.PRESET_COLOR_1.getBgColor();
    private static final int DEFAULT_VALUE_BORDER_AMBIENT_COLOR = PresetColor.PRESET_COLOR_1.getAdditionalColor();
    /**
     * Preset defaults hold the enum position, 0 for PRESET_COLOR_1, rather than a colour int;
     * setConfigValue turns a stored position back into a PresetColor through getPresetColorById.
     */
    private static final int DEFAULT_VALUE_BG_PRESET_INTERACTIVE_COLOR = PresetColor.PRESET_COLOR_1.ordinal();
    private static final int DEFAULT_VALUE_BG_PRESET_AMBIENT_COLOR = PresetColor.PRESET_COLOR_1.ordinal();
    private static final int DEFAULT_VALUE_TEXT_INTERACTIVE_COLOR = PresetColor.PRESET_COLOR_1.getTextColor();
    private static final int DEFAULT_VALUE_TEXT_AMBIENT_COLOR = PresetColor.PRESET_COLOR_1.getTextColor();

    private static ColorConstants instance;

    protected ColorConstants(ArrayMap<String, Object> defaultValuesLocal) {
        super(defaultValuesLocal);
    }

    @Override
    protected void loadValues() {
        // All eight keys get a default here, and setConfigValue casts each one to int, so a key
        // missing from this map would make that cast throw NullPointerException on unboxing.
        putKeyValue(KEY_BG_INTERACTIVE_COLOR, DEFAULT_VALUE_BG_INTERACTIVE_COLOR);
        putKeyValue(KEY_BG_AMBIENT_COLOR, DEFAULT_VALUE_BG_AMBIENT_COLOR);

        putKeyValue(KEY_TEXT_INTERACTIVE_COLOR, DEFAULT_VALUE_TEXT_INTERACTIVE_COLOR);
        putKeyValue(KEY_TEXT_AMBIENT_COLOR, DEFAULT_VALUE_TEXT_AMBIENT_COLOR);

        putKeyValue(KEY_BG_PRESET_INTERACTIVE_COLOR, DEFAULT_VALUE_BG_PRESET_INTERACTIVE_COLOR);
        putKeyValue(KEY_BG_PRESET_AMBIENT_COLOR, DEFAULT_VALUE_BG_PRESET_AMBIENT_COLOR);

        putKeyValue(KEY_BORDER_INTERACTIVE_COLOR, DEFAULT_VALUE_BORDER_INTERACTIVE_COLOR);
        putKeyValue(KEY_BORDER_AMBIENT_COLOR, DEFAULT_VALUE_BORDER_AMBIENT_COLOR);
    }

    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData configData = ConfigData.get();

        // A null key throws NullPointerException at the switch, and a key that matches no case
        // leaves ConfigData unchanged.
        switch (key) {
            case KEY_BG_INTERACTIVE_COLOR:
                configData.backgroundColor = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_BG_AMBIENT_COLOR:
                configData.backgroundAmbientColor = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_TEXT_INTERACTIVE_COLOR:
                configData.textColor = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_TEXT_AMBIENT_COLOR:
                configData.textColorAmbient = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_BG_PRESET_INTERACTIVE_COLOR:
                // The stored id is passed through getPresetColorById and kept as that preset's
                // ordinal.
                configData.presetColor = PresetColor.getPresetColorById(PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key))).ordinal();
                // colorPreset is the next ordinal, wrapping at 12: ordinal 0 gives 1, and ordinal
                // 11 gives 0. Only the interactive preset key sets it.
                configData.colorPreset = (configData.presetColor + 1) % 12;
                break;
            case KEY_BG_PRESET_AMBIENT_COLOR:
                configData.presetAmbientColor = PresetColor.getPresetColorById(PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key))).ordinal();
                break;
            case KEY_BORDER_INTERACTIVE_COLOR:
                configData.borderColor = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_BORDER_AMBIENT_COLOR:
                configData.borderColorAmbient = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
        }
    }

    /**
     * Created on the first call and reused afterwards; creating it runs loadValues through the
     * superclass constructor.
     */
    public static ColorConstants getInstance() {
        if (instance == null) {
            instance = new ColorConstants(new ArrayMap<>());
        }
        return instance;
    }

    public int getColorByKey(Context ctx, String key) {
        return PreferencesUtil.getPrefs(ctx, key, (int) getInstance().getDefaultValue(key));
    }

    /**
     * Reads the stored id for the key and maps it to a PresetColor, so it fits the preset keys,
     * whose defaults are ordinals.
     */
    public PresetColor getColorBgHueSatByKey(Context ctx, String key) {
        return PresetColor.getPresetColorById(PreferencesUtil.getPrefs(ctx, key, (int) getInstance().getDefaultValue(key)));
    }

}
