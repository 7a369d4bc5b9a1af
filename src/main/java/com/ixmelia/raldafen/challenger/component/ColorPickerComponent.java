package com.ixmelia.raldafen.challenger.component;

/**
 * The colour a ColorPickerDialog is choosing: background, text or border, interactive or ambient.
 */
public enum ColorPickerComponent {
    WATCH_INTERACTIVE,
    WATCH_AMBIENT,
    TEXT_INTERACTIVE,
    TEXT_AMBIENT,
    BORDER,
    BORDER_AMBIENT
}
