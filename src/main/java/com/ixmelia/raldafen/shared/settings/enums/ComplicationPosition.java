package com.ixmelia.raldafen.shared.settings.enums;

import com.ixmelia.raldafen.shared.settings.constants.ComplicationConstants;

/**
 * The four complication slots. The ordinal is the complication id, so the order must stay TOP,
 * RIGHT, BOTTOM, LEFT; the key value is the slot's ComplicationConstants key and the suffix of its
 * "placeHolder_" position.
 */
public enum ComplicationPosition {
    TOP(ComplicationConstants.KEY_TOP_COMPLICATION),
    RIGHT(ComplicationConstants.KEY_RIGHT_COMPLICATION),
    BOTTOM(ComplicationConstants.KEY_BOTTOM_COMPLICATION),
    LEFT(ComplicationConstants.KEY_LEFT_COMPLICATION);

    private String keyValue;

    ComplicationPosition(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyValue() {
        return keyValue;
    }

}
