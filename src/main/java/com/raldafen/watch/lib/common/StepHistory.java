package com.raldafen.watch.lib.common;

/**
 * The steps of one day, sent from the phone to the watch as JSON.
 */
public class StepHistory {

    /**
     * Start of the day, in milliseconds.
     */
    private long time;
    private int steps;

    public StepHistory(long time, int steps) {
        this.time = time;
        this.steps = steps;
    }

    public long getTime() {
        return time;
    }

    public int getSteps() {
        return steps;
    }
}
