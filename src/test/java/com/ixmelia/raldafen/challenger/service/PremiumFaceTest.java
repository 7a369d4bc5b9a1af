/*
 * Exercises the premium face's views and taps using PremiumFace's fixed screen points. Results are
 * read from ConfigData.get() (the view and the lock), from frame pixels, from the watch's stored
 * preferences, and from the messages it sends. Listeners added to the app's message client record
 * what the watch sends to the phone.
 */
package com.ixmelia.raldafen.challenger.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationType;
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The views and taps of CoreWatchFace on a premium face.
 */
public class PremiumFaceTest extends PremiumFace {

    @Test
    public void clockTapsOpenTheirViewsAndBackReturns() {
        // MENU is entered from CLOCK, and BACK does not leave it; only the centre tap does.
        tap(MENU);
        assertEquals(WatchOption.MENU, ConfigData.get().viewOption);
        tap(BACK);
        assertEquals("MENU is left by the centre only", WatchOption.MENU, ConfigData.get().viewOption);
        tap(CENTRE);
        assertEquals(WatchOption.CLOCK, ConfigData.get().viewOption);

        // Three CLOCK points and the views they open, matched by index; BACK brings each one back
        // to CLOCK.
        int[][] taps = {{161, 219}, {78, 393}, {83, 82}};
        WatchOption[] views = {WatchOption.FORECAST, WatchOption.STEPS, WatchOption.PLAYER};
        for (int i = 0; i < taps.length; i++) {
            tap(taps[i]);
            assertEquals(views[i], ConfigData.get().viewOption);
            tap(BACK);
            assertEquals(WatchOption.CLOCK, ConfigData.get().viewOption);
        }
    }

    @Test
    public void centreCyclesTheTotals() {
        // Stores FIT_STATS in the TOP slot and lets it settle; tapSlot then opens MENU and taps
        // that slot, which opens TODAY_VIEW.
        slot(ComplicationPosition.TOP, ComplicationType.FIT_STATS);
        tapSlot(ComplicationPosition.TOP);
        List<WatchOption> seen = new ArrayList<>();
        // The view is recorded before each of four centre taps. Three taps go TODAY, WEEK, MONTH
        // and back to TODAY.
        for (int i = 0; i < 4; i++) {
            seen.add(ConfigData.get().viewOption);
            tap(CENTRE);
        }
        assertEquals(Arrays.asList(WatchOption.TODAY_VIEW, WatchOption.WEEK_VIEW, WatchOption.MONTH_VIEW,
                WatchOption.TODAY_VIEW), seen);
    }

    @Test
    public void lockedFaceTakesOnlyTheLockerTap() {
        // The locker tap toggles the lock. While it is locked, a MENU tap leaves the view on
        // CLOCK; once unlocked, the same tap opens MENU.
        tap(LOCKER);
        assertTrue(ConfigData.get().locked);
        tap(MENU);
        assertEquals(WatchOption.CLOCK, ConfigData.get().viewOption);

        tap(LOCKER);
        assertFalse(ConfigData.get().locked);
        tap(MENU);
        assertEquals(WatchOption.MENU, ConfigData.get().viewOption);
    }

    @Test
    public void colourTapsCyclePresetsFromTheStoredOneSaveAndSendThem() {
        List<DataMap> sent = new ArrayList<>();
        // Decodes every message sent through the app's message client so its keys can be checked.
        Wearable.getMessageClient(Host.app()).addListener(event -> sent.add(DataMap.fromByteArray(event.getData())));
        // Starts from stored PRESET_COLOR_11. The tap at (165, 304) moves to 12 and the one at
        // (341, 304) to 1, each read on the ring pixel (251, 27).
        PreferencesUtil.savePrefs(watchContext, "BG_PRESET_INTERACTIVE_COLOR", PresetColor.PRESET_COLOR_11.ordinal());

        watch.tap(165, 304);
        assertEquals(PresetColor.PRESET_COLOR_12.getAdditionalColor(), watch.frame().getPixel(251, 27));
        watch.tap(341, 304);
        assertEquals(PresetColor.PRESET_COLOR_1.getAdditionalColor(), watch.frame().getPixel(251, 27));
        assertEquals(PresetColor.PRESET_COLOR_1.ordinal(), PreferencesUtil.getPrefs(watchContext, "BG_PRESET_INTERACTIVE_COLOR", -1));
        // One message per tap: the first carries the preset ordinal, and the second the background
        // colour.
        assertEquals(2, sent.size());
        assertEquals(PresetColor.PRESET_COLOR_12.ordinal(), sent.get(0).getInt("BG_PRESET_INTERACTIVE_COLOR"));
        assertEquals(PresetColor.PRESET_COLOR_1.getBgColor(), sent.get(1).getInt("BG_INTERACTIVE_COLOR"));

        // With COLOR_ON_TAP off, the same colour tap leaves the ring at preset 1.
        PreferencesUtil.savePrefs(watchContext, "COLOR_ON_TAP", false);
        watch.tap(165, 304);
        assertEquals(PresetColor.PRESET_COLOR_1.getAdditionalColor(), watch.frame().getPixel(251, 27));
    }

    @Test
    public void playerTapsSendTheirRequestsToThePhone() {
        List<String> paths = new ArrayList<>();
        Wearable.getMessageClient(Host.app()).addListener(event -> paths.add(event.getPath()));
        // The MUSIC point, which opens PLAYER.
        watch.tap(83, 82);

        // Volume up, volume down, play/pause, previous and next, in the order of the expected
        // message paths.
        int[][] taps = {{320, 137}, {163, 142}, {244, 241}, {143, 239}, {353, 241}};
        for (int[] point : taps) {
            tap(point);
        }
        assertEquals(Arrays.asList("/challenger_wearvolume_up", "/challenger_wearvolume_down", "/challenger_wearplay_pause",
                "/challenger_wearprev_music", "/challenger_wearnext_music"), paths);
    }

    @Test
    public void ambientShowsTheFaceOnlyWithFullAmbient() {
        watch.ambient(true);
        // In ambient without FULL_AMBIENT the top of the ring is black. After the preference is
        // saved, the next frame shows it red without leaving ambient.
        assertEquals(Color.BLACK, watch.frame().getPixel(240, 27));

        PreferencesUtil.savePrefs(watchContext, "FULL_AMBIENT", true);
        assertEquals(Color.RED, watch.frame().getPixel(240, 27));
    }
}
