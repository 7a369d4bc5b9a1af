/*
 * A settings entry with only the id and title that SettingsItem holds.
 */
package com.ixmelia.raldafen.challenger.settings;

public class SimpleSettingsItem extends SettingsItem {

    public SimpleSettingsItem(int settingId, String title) {
        super(settingId, title);
    }
}
