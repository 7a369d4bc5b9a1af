/*
 * Signs in to Google Fit through GoogleFitActivity and checks that recorded fitness history
 * reaches the watch: through the phone's sync button, through a tap on the watch, as the older
 * face's seven-day step history, and only once for two step checks in a row. recordFitness fills
 * the history before each test, and signOut resets the shared sign-in, history and payment state
 * after it, so no test sees another's data. Every test signs in through signIn, which finishes the
 * Fit screen before the check goes on.
 */
package com.ixmelia.raldafen.challenger.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.PaidStore;
import com.google.android.gms.auth.api.signin.SignInHub;
import com.google.android.gms.fitness.DeviceFitness;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.internal.WearNode;
import com.ixmelia.raldafen.challenger.DigitalRaldaFenService;
import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.challenger.launch.OldWatchProgram;
import com.ixmelia.raldafen.challenger.launch.WatchDriver;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;
import com.raldafen.watch.lib.common.StepHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest {
    /**
     * Fixed once when the class loads, so the records and checks of every test share one reference
     * time.
     */
    private static final long NOW = System.currentTimeMillis();
    private static final long DAY = Duration.ofDays(1).toMillis();

    /** Today 4200 steps, 2.5 km and half an hour's walk; yesterday 5000 steps. */
    @Before
    public void recordFitness() {
        // Today: 3000 + 1200 = 4200 steps, a distance of 2500 and a 30-minute walk. The record one
        // day back adds 5000 steps, so the week totals 9200.
        DeviceFitness.record(DataType.TYPE_STEP_COUNT_DELTA, NOW - 2000, NOW - 1500, 3000);
        DeviceFitness.record(DataType.TYPE_STEP_COUNT_DELTA, NOW - 1000, NOW - 500, 1200);
        DeviceFitness.record(DataType.TYPE_DISTANCE_DELTA, NOW - 1000, NOW - 500, 2500);
        DeviceFitness.recordActivity("walking", NOW - 1000, NOW - 1000 + Duration.ofMinutes(30).toMillis());
        DeviceFitness.record(DataType.TYPE_STEP_COUNT_DELTA, NOW - DAY, NOW - DAY + 1000, 5000);
    }

    @After
    public void signOut() {
        SignInHub.signOut();
        DeviceFitness.clear();
        PaidStore.setPaid(false);
    }

    /** The user signs in on the Google Fit screen. */
    private static void signIn(Intent fitScreen) {
        // setup() takes the activity to resumed. The sign-in click starts an activity for a
        // result, and passing that same intent back with RESULT_OK routes the answer to that
        // request.
        Activity fit = Robolectric.buildActivity(GoogleFitActivity.class, fitScreen).setup().get();
        fit.findViewById(R.id.btnFitSignIn).performClick();
        shadowOf(fit).receiveResult(shadowOf(fit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, SignInHub.signedIn("user@example.com"));
        assertEquals(fit.getString(R.string.fit_connected), ((TextView) fit.findViewById(R.id.fitConnectionState)).getText().toString());
        fit.finish();
    }

    private static PhoneApp paidPhone() {
        // The view is set to CLOCK and payment is turned on before the app exists, so the premium
        // click completes a purchase.
        ConfigData.get().viewOption = WatchOption.CLOCK;
        PaidStore.setPaid(true);
        PhoneApp app = new PhoneApp();
        app.click(R.id.btnPremium1);
        return app;
    }

    @Test
    public void syncNowBringsTheFitHistoryToTheWatch() {
        PhoneApp app = paidPhone();
        app.click(R.id.textViewGoogleFit);
        signIn(shadowOf(Host.app()).getNextStartedActivity());
        // Pausing and resuming the main screen runs its resume path again before its Fit label is
        // read.
        app.controller.pause().resume();
        assertEquals(app.activity.getString(R.string.fit_connected), ((TextView) app.view(R.id.textViewGoogleFit)).getText().toString());
        app.click(R.id.btnGoogleFitSync);
        assertEquals(4200, ConfigData.get().currentSteps);
        // The distance is a float and is compared with zero tolerance.
        assertEquals(2500, ConfigData.get().currentDistance, 0);
        assertEquals(Duration.ofMinutes(30).toMillis(), ConfigData.get().currentWalkingDuration);
        assertEquals(9200, ConfigData.get().fitnessDataSummary.getWeekDataSummary().getSteps());
        app.stop();
    }

    @Test
    public void watchRequestForFitDataIsAnswered() {
        signIn(new Intent());
        PhoneApp app = paidPhone();
        // Zeroed so that 4200 can only come from the answer to the watch tap; these coordinates go
        // straight to WatchDriver.tap.
        ConfigData.get().currentSteps = 0;
        app.watch.tap(161, 219);
        assertEquals(4200, ConfigData.get().currentSteps);
        app.stop();
    }

    @Test
    public void olderFaceGetsItsStepHistory() throws Exception {
        signIn(new Intent());
        WatchDriver watch = new WatchDriver(DigitalRaldaFenService.class);
        List<StepHistory> days = OldWatchProgram.config(watch).getStepHistories();
        // Seven days, with today last (4200) and the day before at index 5 (5000).
        assertEquals(7, days.size());
        assertEquals(4200, days.get(6).getSteps());
        assertEquals(5000, days.get(5).getSteps());
        watch.destroy();
    }

    @Test
    public void twoStepChecksInARowSendTheHistoryOnce() {
        signIn(new Intent());
        List<DataMap> configs = new ArrayList<>();
        MessageClient watch = Wearable.getMessageClient(WearNode.watch(Host.app()));
        watch.addListener(event -> {
            if ("/challenger_config_data".equals(event.getPath())) {
                configs.add(DataMap.fromByteArray(event.getData()));
            }
        });
        // Both requests are sent before Host.idle, so they are pending together; only one config
        // message may carry the step history.
        watch.sendMessage(WearNode.PHONE, "/challenger_check_steps", new byte[0]);
        watch.sendMessage(WearNode.PHONE, "/challenger_check_steps", new byte[0]);
        Host.idle();
        assertEquals(1, configs.stream().filter(map -> map.containsKey("challenger_steps_history")).count());
    }
}
