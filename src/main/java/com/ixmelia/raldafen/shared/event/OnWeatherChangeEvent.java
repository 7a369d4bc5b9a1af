package com.ixmelia.raldafen.shared.event;

/**
 * Posted on the EventBus after new weather was stored.
 */
public class OnWeatherChangeEvent {
}
