package com.ixmelia.raldafen.challenger.event;

/**
 * Posted on the EventBus after premium was bought and stored.
 */
public class OnPremiumSetEvent {
}
