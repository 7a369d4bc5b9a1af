package com.ixmelia.raldafen.challenger.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.android.billingclient.api.PaidStore;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's answers to the watch faces' requests, with both sides running.
 */
@RunWith(RobolectricTestRunner.class)
public class DataListenerServiceTest {

    private static AudioManager phoneAudio() {
        return (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
    }

    private static PhoneApp paidPhone() {
        PaidStore.setPaid(true);
        PhoneApp app = new PhoneApp();
        app.click(R.id.btnPremium1);
        PaidStore.setPaid(false);
        return app;
    }

    @Test
    public void volumeUpTapOnThePlayerRaisesThePhonesMusicVolume() {
        PhoneApp app = paidPhone();
        phoneAudio().setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        app.watch.tap(83, 82);
        app.watch.tap(320, 137);
        assertEquals(6, phoneAudio().getStreamVolume(AudioManager.STREAM_MUSIC));
        app.stop();
    }

    @Test
    public void playerTapsPressThePhonesMediaKeys() {
        PhoneApp app = paidPhone();
        app.watch.tap(83, 82);
        app.watch.tap(244, 241);
        app.watch.tap(143, 239);
        app.watch.tap(353, 241);
        List<Integer> pressed = new ArrayList<>();
        for (KeyEvent key : shadowOf(phoneAudio()).getDispatchedMediaKeyEvents()) {
            if (key.getAction() == KeyEvent.ACTION_DOWN) {
                pressed.add(key.getKeyCode());
            }
        }
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_NEXT), pressed);
        app.stop();
    }

    @Test
    public void phoneBatteryReachesTheWatch() {
        Host.phoneBattery(64);
        PhoneApp app = new PhoneApp();
        assertEquals(64, (int) com.ixmelia.raldafen.shared.settings.ConfigData.get().phoneBatteryLevel);
        app.stop();
    }

    @Test
    public void olderFaceStartGetsConfigWeatherAndBatteryFromThePhone() throws Exception {
        Host.phoneBattery(42);
        Host.phoneLocation(35.7, 139.7);
        WatchDriver watch = new WatchDriver(DigitalRaldaFenService.class);
        ConfigData config = OldWatchProgram.config(watch);
        assertEquals(42, config.getBatteryLevel());
        assertEquals("Tokyo", config.getCurrentWeatherData().city);
        assertFalse(config.isUsePremium());
        watch.destroy();
    }
}
