package com.ixmelia.raldafen.challenger.fit;

import android.util.Log;

/**
 * Where the Fit client and history report what they do: show gets each message, and log writes
 * one to the log under the tag given.
 */
public abstract class Display {
    private final String tag;

    public Display(String tag) {
        this.tag = tag;
    }

    public abstract void show(String msg);

    public void log(String msg) {
        Log.d(tag, msg);
    }
}
