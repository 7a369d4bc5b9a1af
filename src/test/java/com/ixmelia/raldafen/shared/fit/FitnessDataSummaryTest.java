/*
 * Builds a summary of five days and checks its week and month totals, its kept entries and its
 * activity lookup.
 */
package com.ixmelia.raldafen.shared.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class FitnessDataSummaryTest {

    @Test
    public void weekAndMonthSumTheirCalendarDays() {
        long minute = TimeUnit.MINUTES.toMillis(1);
        // Days 30, 29, 7, 6 and 0 back. The week's 1500 steps are days 6 and 0 only, its 90
        // minutes are 60 + 30, and its distance is (1000 + 500) / 10 = 150. The month's 7500 is
        // every day but day 30.
        FitnessDataSummary summary = new FitnessDataSummary(Arrays.asList(
                day(30, 8000, null),
                day(29, 4000, null),
                day(7, 2000, null),
                day(6, 1000, new ActivitiesData("running", 60 * minute)),
                day(0, 500, new ActivitiesData("walking", 30 * minute))));

        TotalDataSummary week = summary.getWeekDataSummary();
        assertEquals(1500, week.getSteps());
        assertEquals(90 * minute, week.getDuration());
        assertEquals(150f, week.getDistance(), 0.01f);
        assertEquals(7500, summary.getMonthDataSummary().getSteps());
        assertEquals(2, summary.getDataSummaries().size());
        assertTrue(summary.hasActivity("running"));
        assertFalse(summary.hasActivity("biking"));
    }

    /**
     * Truncates to midnight, so each day starts exactly on its calendar boundary. Calories are
     * steps / 20 and distance steps / 10.
     */
    private static DailyFitnessDataSummary day(int daysAgo, int steps, ActivitiesData activity) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return new DailyFitnessDataSummary(start.getTimeInMillis(),
                activity == null ? Collections.emptyList() : Collections.singletonList(activity),
                new StepsData(steps), new CaloriesData(steps / 20f), new DistanceData(steps / 10f));
    }
}
