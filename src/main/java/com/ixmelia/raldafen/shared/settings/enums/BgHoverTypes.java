package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.R;

/**
 * The numbers shown over the background.
 */
public enum BgHoverTypes {
    BG_ARAB_NUMBER(R.string.title_bg_hover_arab_number);

    private int resourceId;

    BgHoverTypes(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Unknown or null names fall back to BG_ARAB_NUMBER.
     */
    public static BgHoverTypes getNumbersByName(String name) {
        for (BgHoverTypes type : BgHoverTypes.values()) {
            if (type.toString().equals(name)) {
                return type;
            }
        }
        return BG_ARAB_NUMBER;
    }

    public int getResourceId() {
        return resourceId;
    }

}
