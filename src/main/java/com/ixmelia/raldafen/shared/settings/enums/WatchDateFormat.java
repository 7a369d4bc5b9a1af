/*
 * Names the date layouts a user can pick, each tied to the string resource of its title; a stored
 * name is turned back into its layout by getFormatByName.
 */
package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.R;

/**
 * The date layouts DateComponent draws, one per name.
 */
public enum WatchDateFormat {
    TYPE_1(R.string.title_date_format_1),
    TYPE_2(R.string.title_date_format_2),
    TYPE_3(R.string.title_date_format_3),
    TYPE_4(R.string.title_date_format_4),
    TYPE_5(R.string.title_date_format_5);

    private int resourceId;

    WatchDateFormat(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Unknown or null names fall back to TYPE_1.
     */
    public static WatchDateFormat getFormatByName(String name) {
        // Matching is by exact, case-sensitive enum name, so "type_2" falls through to TYPE_1.
        for (WatchDateFormat format : WatchDateFormat.values()) {
            if (format.toString().equals(name)) {
                return format;
            }
        }
        return TYPE_1;
    }

    public int getResourceId() {
        return resourceId;
    }

}
