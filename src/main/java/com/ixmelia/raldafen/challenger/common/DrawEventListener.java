package com.ixmelia.raldafen.challenger.common;

/**
 * Asks the face for a new frame.
 */
public interface DrawEventListener {

    void draw(boolean immediateShowBattery);
}
