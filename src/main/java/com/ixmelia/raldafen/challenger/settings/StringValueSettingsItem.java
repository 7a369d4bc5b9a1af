/*
 * A settings entry for a text value stored under the given preference key.
 */
package com.ixmelia.raldafen.challenger.settings;

public class StringValueSettingsItem extends SettingsItem {
    public final String prefKey;

    public StringValueSettingsItem(int settingId, String title, String prefKey) {
        super(settingId, title);
        this.prefKey = prefKey;
    }
}
