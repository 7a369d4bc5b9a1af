package com.ixmelia.raldafen.shared.fit;

import java.util.List;

/**
 * Fit data of one day. A record is null when the day has no data of that kind.
 */
public class DailyFitnessDataSummary {

    /**
     * Start of the day, in milliseconds.
     */
    private long startTime;
    private List<ActivitiesData> activities;
    private StepsData steps;
    private CaloriesData calories;
    private DistanceData distance;

    public DailyFitnessDataSummary(long startTime, List<ActivitiesData> activities, StepsData steps, CaloriesData calories, DistanceData distance) {
        this.startTime = startTime;
        this.activities = activities;
        this.steps = steps;
        this.calories = calories;
        this.distance = distance;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<ActivitiesData> getActivities() {
        return activities;
    }

    public StepsData getSteps() {
        return steps;
    }

    public CaloriesData getCalories() {
        return calories;
    }

    public DistanceData getDistance() {
        return distance;
    }
}
