/*
 * Checks that fit history sent from the phone reaches the premium face. First it takes a
 * STEPS-view frame with no data as a baseline. Then it sends a Gson-encoded FitnessDataSummary as
 * a message and lets it be handled. Finally it checks that ConfigData carries today's values and
 * that the STEPS view no longer matches the baseline.
 */
package com.ixmelia.raldafen.challenger.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.shared.fit.ActivitiesData;
import com.ixmelia.raldafen.shared.fit.CaloriesData;
import com.ixmelia.raldafen.shared.fit.DailyFitnessDataSummary;
import com.ixmelia.raldafen.shared.fit.DistanceData;
import com.ixmelia.raldafen.shared.fit.FitnessDataSummary;
import com.ixmelia.raldafen.shared.fit.StepsData;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.ConstantsDataUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Fit history sent by the phone: today's values and the charts.
 */
public class FitDataTest extends PremiumFace {

    @Test
    public void historyFromThePhoneFillsTodayAndTheCharts() {
        // {78, 393} opens STEPS from CLOCK, and frameCopy keeps a separate immutable ARGB_8888
        // bitmap as the baseline.
        tap(new int[]{78, 393});
        Bitmap noActivities = frameCopy();
        tap(BACK);

        long walk = TimeUnit.MINUTES.toMillis(30);
        // One day three days ago with 6000 steps and no walking, and today with 4000 steps and 30
        // minutes of walking. The asserts expect today's 4000, not the 10000 sum.
        FitnessDataSummary history = new FitnessDataSummary(Arrays.asList(day(3, 6000, 0), day(0, 4000, walk)));
        DataMap map = new DataMap();
        // The history goes in as JSON under KEY_FIT_DATA, and the DataMap's bytes are the message
        // payload.
        map.putString(ConstantsDataUtil.KEY_FIT_DATA, new Gson().toJson(history));
        Wearable.getMessageClient(Host.app()).sendMessage("watch", "/challenger_wear_google_fit_data", map.toByteArray());
        // Lets the message be delivered and handled before ConfigData is read.
        Host.idle();

        ConfigData config = ConfigData.get();
        assertEquals(4000, config.currentSteps);
        assertEquals(walk, config.currentWalkingDuration);
        // The total duration equals the walking time because walking is today's only activity.
        assertEquals(walk, config.currentDuration);

        tap(new int[]{78, 393});
        assertFalse(frameCopy().sameAs(noActivities));
    }

    /**
     * Sets only the hour to 0, so minutes, seconds and milliseconds keep their current values.
     * Calories are steps / 20 and distance steps × 0.7, so 4000 steps gives 200 and 2800.
     */
    private static DailyFitnessDataSummary day(int daysAgo, int steps, long walking) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return new DailyFitnessDataSummary(start.getTimeInMillis(), Collections.singletonList(new ActivitiesData("walking", walking)),
                new StepsData(steps), new CaloriesData(steps / 20f), new DistanceData(steps * 0.7f));
    }
}
