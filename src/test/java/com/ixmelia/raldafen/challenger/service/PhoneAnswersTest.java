/*
 * Starts the phone app and the older watch service together through Host, and checks what the
 * watch ends up with. The checks cover the phone's battery level, the config, weather and battery
 * that answer the older face's start, and a setting changed in the phone app before the watch
 * starts.
 */
package com.ixmelia.raldafen.challenger.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixmelia.raldafen.challenger.DigitalRaldaFenService;
import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.activity.PhoneApp;
import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.challenger.launch.OldWatchProgram;
import com.ixmelia.raldafen.challenger.launch.WatchDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone's battery on the watch, and the phone's answers to the older face's start, with both
 * sides running.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneAnswersTest {

    @Test
    public void phoneBatteryReachesTheWatch() {
        // Set before PhoneApp is built, since the check follows its construction with no idle
        // step.
        Host.phoneBattery(64);
        PhoneApp app = new PhoneApp();
        // Fully qualified because the imported ConfigData is the older face's class; this reads
        // the shared settings singleton.
        assertEquals(64, (int) com.ixmelia.raldafen.shared.settings.ConfigData.get().phoneBatteryLevel);
        app.stop();
    }

    @Test
    public void olderFaceStartGetsConfigWeatherAndBatteryFromThePhone() throws Exception {
        Host.phoneBattery(42);
        // The asserted city comes from the weather answer for this location.
        Host.phoneLocation(35.7, 139.7);
        WatchDriver watch = new WatchDriver(DigitalRaldaFenService.class);
        // Reads the config the older face received when it started.
        ConfigData config = OldWatchProgram.config(watch);
        assertEquals(42, config.getBatteryLevel());
        assertEquals("Tokyo", config.getCurrentWeatherData().city);
        // Nothing is bought in this test, so premium stays off.
        assertFalse(config.isUsePremium());
        watch.destroy();
    }

    @Test
    public void settingChangedOnThePhoneShowsOnTheOlderFace() throws Exception {
        PhoneApp app = new PhoneApp();
        // Clicked and the app stopped before the watch is built, so the watch reads the setting at
        // its start.
        app.click(R.id.use24HourFormat);
        app.stop();
        WatchDriver watch = new WatchDriver(DigitalRaldaFenService.class);
        assertTrue(OldWatchProgram.config(watch).isUse24hFormat());
        watch.destroy();
    }
}
