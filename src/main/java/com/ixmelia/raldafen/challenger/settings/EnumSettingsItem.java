/*
 * A settings entry pairing a preference key with an enum, which, unlike the key, can be
 * reassigned.
 */
package com.ixmelia.raldafen.challenger.settings;

public class EnumSettingsItem extends SettingsItem {
    public Enum anEnum;
    public final String prefKey;

    public EnumSettingsItem(int settingId, String title, Enum anEnum, String prefKey) {
        super(settingId, title);
        this.anEnum = anEnum;
        this.prefKey = prefKey;
    }
}
