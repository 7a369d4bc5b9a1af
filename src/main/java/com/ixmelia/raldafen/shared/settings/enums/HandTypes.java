package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.R;

/**
 * The two sets of analog hands. The name selects the hand images in HourAnalogComponent.
 */
public enum HandTypes {
    TYPE_1(R.string.title_hands_type_1),
    TYPE_2(R.string.title_hands_type_2);

    private int resourceId;

    HandTypes(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Unknown or null names fall back to TYPE_1.
     */
    public static HandTypes getTypeByName(String name) {
        for (HandTypes type : HandTypes.values()) {
            if (type.toString().equals(name)) {
                return type;
            }
        }
        return TYPE_1;
    }

    public int getResourceId() {
        return resourceId;
    }

}
