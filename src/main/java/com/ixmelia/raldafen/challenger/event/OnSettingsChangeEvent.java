package com.ixmelia.raldafen.challenger.event;

import java.util.Set;

/**
 * Posted on the EventBus after settings that came from the watch were stored on the phone; the
 * keys name them.
 */
public class OnSettingsChangeEvent {
    private final Set<String> keys;

    public OnSettingsChangeEvent(Set<String> keys) {
        this.keys = keys;
    }

    public Set<String> getKeys() {
        return keys;
    }
}
