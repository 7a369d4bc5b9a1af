/*
 * Runs on the premium face and drives the PLAYER view by taps. The effects are checked on the
 * phone's AudioManager, reached through the Robolectric application that Host.app() returns: its
 * music volume and the media keys it dispatched.
 */
package com.ixmelia.raldafen.challenger.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.ixmelia.raldafen.challenger.launch.Host;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The PLAYER view's taps act on the phone's audio, through the phone's DataListenerService.
 */
public class PhonePlayerTest extends PremiumFace {
    /**
     * The CLOCK point that opens the PLAYER view.
     */
    static final int[] MUSIC = {83, 82};

    private static AudioManager phoneAudio() {
        return (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void volumeUpRaisesThePhonesMusicVolume() {
        // Starts at 5, so one volume-up press gives 6; flags 0 shows no volume UI.
        phoneAudio().setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        tap(MUSIC);
        // The volume-up button of the PLAYER view.
        tap(new int[]{320, 137});
        assertEquals(6, phoneAudio().getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void playPreviousAndNextPressThePhonesMediaKeys() {
        tap(MUSIC);
        // Play/pause, previous and next, in the order the final assert expects.
        tap(new int[]{244, 241});
        tap(new int[]{143, 239});
        tap(new int[]{353, 241});
        List<Integer> pressed = new ArrayList<>();
        for (KeyEvent key : shadowOf(phoneAudio()).getDispatchedMediaKeyEvents()) {
            // Only key-down events are kept, so each press is counted once even when its key-up is
            // also dispatched.
            if (key.getAction() == KeyEvent.ACTION_DOWN) {
                pressed.add(key.getKeyCode());
            }
        }
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_NEXT), pressed);
    }
}
