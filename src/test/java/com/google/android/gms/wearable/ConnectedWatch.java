package com.google.android.gms.wearable;

/**
 * Test code only: whether the phone has its watch connected in the data layer stand-in.
 */
public final class ConnectedWatch {
    private ConnectedWatch() {
    }

    public static void setConnected(boolean connected) {
        DataLayer.watchConnected = connected;
    }
}
