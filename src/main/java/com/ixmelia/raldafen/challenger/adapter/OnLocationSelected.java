package com.ixmelia.raldafen.challenger.adapter;

/**
 * Posted on the EventBus after a weather city was picked and stored.
 */
public class OnLocationSelected {
}
