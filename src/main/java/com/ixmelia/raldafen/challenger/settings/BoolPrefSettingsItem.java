/*
 * A settings entry for a boolean option, carrying the preference key that stores it.
 */
package com.ixmelia.raldafen.challenger.settings;

public class BoolPrefSettingsItem extends SettingsItem {
    public final String prefKey;

    public BoolPrefSettingsItem(int settingId, String title, String prefKey) {
        super(settingId, title);
        this.prefKey = prefKey;
    }

}
