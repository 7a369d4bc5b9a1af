/*
 * Holds totals across several days as a plain value: the constructor sets every field once and the
 * getters only read them back, with duration and distance in the units the class comment gives.
 */
package com.ixmelia.raldafen.shared.fit;

/**
 * Sums over several days: activity time in milliseconds, distance in metres.
 */
public class TotalDataSummary {

    private long duration;
    private float distance;
    private float calories;
    private int steps;

    public TotalDataSummary(long duration, float distance, float calories, int steps) {
        this.duration = duration;
        this.distance = distance;
        this.calories = calories;
        this.steps = steps;
    }

    public long getDuration() {
        return duration;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }

    public int getSteps() {
        return steps;
    }
}
