/*
 * A settings entry for a color choice, holding a preference key, an int color code and color
 * title, and an enum order id, all fixed at construction.
 */
package com.ixmelia.raldafen.challenger.settings;

public class ColorSettingsItem extends SettingsItem {
    public final String prefKey;
    public final int colorCode;
    public final int colorTitle;

    public final int enumOrderId;

    public ColorSettingsItem(int settingId, String title, String prefKey, int colorCode, int colorTitle, int enumOrderId) {
        super(settingId, title);
        this.prefKey = prefKey;
        this.colorCode = colorCode;
        this.colorTitle = colorTitle;
        this.enumOrderId = enumOrderId;
    }

}
