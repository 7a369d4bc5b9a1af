package com.ixmelia.raldafen.challenger.common.util;

/**
 * The views of the face. The ordinal is the value sent under challenger_watch_option, so the order
 * of the constants must not change.
 */
public enum WatchOption {
    CLOCK, MENU, FORECAST, STOPWATCH, PLAYER, STEPS;

    /**
     * The view with the given ordinal; CLOCK for an index out of range.
     */
    public static WatchOption getOption(int index) {
        WatchOption[] options = values();
        return index >= 0 && index < options.length ? options[index] : CLOCK;
    }
}
