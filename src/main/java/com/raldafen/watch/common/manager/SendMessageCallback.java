package com.raldafen.watch.common.manager;

/**
 * Told whether a message sent by DataManager reached the other node.
 */
public interface SendMessageCallback {

    void sendingResult(boolean success);
}
