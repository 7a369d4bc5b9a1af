package com.ixmelia.raldafen.shared.fit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fit history: one summary per day, oldest first, up to a month. The charts show the last week;
 * the totals sum the last week or month, counted in calendar days up to today.
 */
public class FitnessDataSummary {

    private static final int WEEK_DAYS = 7;
    private static final int MONTH_DAYS = 30;

    private List<DailyFitnessDataSummary> dailySummaries;

    public FitnessDataSummary(List<DailyFitnessDataSummary> dailySummaries) {
        this.dailySummaries = dailySummaries;
    }

    /**
     * The days of the last week, one chart bar each.
     */
    public List<DailyFitnessDataSummary> getDataSummaries() {
        return getLastDays(WEEK_DAYS);
    }

    public TotalDataSummary getWeekDataSummary() {
        return sum(getLastDays(WEEK_DAYS));
    }

    public TotalDataSummary getMonthDataSummary() {
        return sum(getLastDays(MONTH_DAYS));
    }

    public boolean hasSteps() {
        for (DailyFitnessDataSummary day : getDataSummaries()) {
            if (day.getSteps() != null && day.getSteps().getStepsCount() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCalories() {
        for (DailyFitnessDataSummary day : getDataSummaries()) {
            if (day.getCalories() != null && day.getCalories().getCalories() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDistances() {
        for (DailyFitnessDataSummary day : getDataSummaries()) {
            if (day.getDistance() != null && day.getDistance().getDistance() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when some day of the last week has time in the activity (ActivitiesData's type).
     */
    public boolean hasActivity(String activityName) {
        for (DailyFitnessDataSummary day : getDataSummaries()) {
            for (ActivitiesData activity : day.getActivities()) {
                if (activity.getType().equals(activityName) && activity.getValue() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The days starting at or after midnight of the day count-1 days before today.
     */
    private List<DailyFitnessDataSummary> getLastDays(int count) {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        from.add(Calendar.DAY_OF_YEAR, 1 - count);

        List<DailyFitnessDataSummary> days = new ArrayList<>();
        for (DailyFitnessDataSummary day : dailySummaries) {
            if (day.getStartTime() >= from.getTimeInMillis()) {
                days.add(day);
            }
        }
        return days;
    }

    private static TotalDataSummary sum(List<DailyFitnessDataSummary> days) {
        long duration = 0;
        float distance = 0;
        float calories = 0;
        int steps = 0;
        for (DailyFitnessDataSummary day : days) {
            for (ActivitiesData activity : day.getActivities()) {
                duration += (long) activity.getValue();
            }
            distance += day.getDistance() != null ? day.getDistance().getDistance() : 0;
            calories += day.getCalories() != null ? day.getCalories().getCalories() : 0;
            steps += day.getSteps() != null ? day.getSteps().getStepsCount() : 0;
        }
        return new TotalDataSummary(duration, distance, calories, steps);
    }
}
