/*
 * A settings entry that pairs its id and title with an action's preference key.
 */
package com.ixmelia.raldafen.challenger.settings;

public class ActionPrefSettingsItem extends SettingsItem {
    public ActionPrefSettingsItem(int settingId, String title, String prefKey) {
        super(settingId, title);
        this.prefKey = prefKey;
    }

    public final String prefKey;
}
