/*
 * A settings entry carrying a PendingIntent and a preference key, both fixed at construction.
 */
package com.ixmelia.raldafen.challenger.settings;

import android.app.PendingIntent;

public class PendingIntentSettingsItem extends SettingsItem {
    public final PendingIntent intent;
    public final String prefKey;

    public PendingIntentSettingsItem(int settingId, String title, PendingIntent intent, String prefKey) {
        super(settingId, title);
        this.intent = intent;
        this.prefKey = prefKey;
    }
}
