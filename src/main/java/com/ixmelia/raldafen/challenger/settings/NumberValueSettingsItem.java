/*
 * A settings entry for a numeric value stored under the given preference key.
 */
package com.ixmelia.raldafen.challenger.settings;

public class NumberValueSettingsItem extends SettingsItem {
    public final String prefKey;

    public NumberValueSettingsItem(int settingId, String title, String prefKey) {
        super(settingId, title);
        this.prefKey = prefKey;
    }
}
