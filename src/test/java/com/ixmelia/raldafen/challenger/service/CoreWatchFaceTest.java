/*
 * Renders CoreWatchFace through a WatchDriver on a face with no premium bought, and checks pixels
 * of the returned frames and the shared ConfigData state. Each test begins from the CLOCK view,
 * unlocked, and destroys its driver afterwards. The tests cover the normal frame, the ambient
 * frame, and taps that change nothing.
 */
package com.ixmelia.raldafen.challenger.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixmelia.raldafen.challenger.launch.WatchDriver;
import com.ixmelia.raldafen.challenger.model.WatchModel;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The watch face as the start command runs it, on a face nobody bought premium for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreWatchFaceTest {
    private WatchDriver watch;

    @Before
    public void startFace() {
        // ConfigData.get() returns one shared instance, so the view and the lock are reset here
        // and every test starts from CLOCK, unlocked, whatever an earlier test left.
        ConfigData.get().viewOption = WatchOption.CLOCK;
        ConfigData.get().locked = false;
        watch = new WatchDriver(CoreWatchFace.class);
    }

    @After
    public void stopFace() {
        // Pairs with the driver built in startFace, so no face outlives its test.
        watch.destroy();
    }

    @Test
    public void drawsTheClockViewAtTheMachineTime() {
        // Taken before the first frame, so the model's calendar can be checked to within one
        // second of the machine clock.
        long before = System.currentTimeMillis();
        Bitmap frame = watch.frame();

        assertTrue(Math.abs(WatchModel.get().getCalendar().getTimeInMillis() - before) < 1000);
        // The default preset: white dial, red border ring, dark digital time left of the AM/PM. The
        // points are beyond the hands' reach.
        assertEquals(Color.WHITE, frame.getPixel(240, 17));
        assertEquals(Color.RED, frame.getPixel(251, 27));
        // The box is 170 × 50 = 8500 pixels, and more than 500 of them must be near-black for the
        // digital time to count as drawn there.
        assertTrue(darkPixels(frame, 230, 200, 400, 250) > 500);
    }

    @Test
    public void ambientWithoutPremiumDrawsOnlyTheDateAndHands() {
        // Ambient is switched on before the frame is taken, so this frame is the ambient one.
        watch.ambient(true);
        Bitmap frame = watch.frame();

        // (251, 27) was red on the normal frame, and (269, 423) is where the premium face's locker
        // sits; both must be black here.
        assertEquals(Color.BLACK, frame.getPixel(251, 27));
        assertEquals(Color.BLACK, frame.getPixel(269, 423));
        // Only a bright red channel is required at the centre, which the white centre dot checked
        // in the next test also satisfies.
        assertTrue(Color.red(frame.getPixel(240, 240)) > 150);
        // The box is 360 × 30 = 10800 pixels, and more than 500 must be exactly white.
        assertTrue("the date, in white", 500 < whitePixels(frame, 60, 95, 420, 125));
    }

    @Test
    public void ambientHandsHaveTheirCentreDot() {
        watch.ambient(true);
        assertEquals(Color.WHITE, watch.frame().getPixel(240, 240));
    }

    @Test
    public void tapsDoNothingWithoutPremium() {
        // These points are close to PremiumFace's MENU point and at its LOCKER point, so on a
        // premium face they would open the menu and lock it.
        watch.tap(240, 163);
        watch.tap(269, 423);

        assertEquals(WatchOption.CLOCK, ConfigData.get().viewOption);
        assertFalse(ConfigData.get().locked);
    }

    /**
     * Counts exact Color.WHITE matches in the half-open box [left, right) × [top, bottom), so
     * anti-aliased edges are not counted.
     */
    private static int whitePixels(Bitmap frame, int left, int top, int right, int bottom) {
        int white = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                white += frame.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        return white;
    }

    /**
     * A pixel counts as dark when all three channels are below 80, which lets anti-aliased
     * near-black edges in; alpha is ignored.
     */
    private static int darkPixels(Bitmap frame, int left, int top, int right, int bottom) {
        int dark = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int c = frame.getPixel(x, y);
                if (Color.red(c) < 80 && Color.green(c) < 80 && Color.blue(c) < 80) {
                    dark++;
                }
            }
        }
        return dark;
    }
}
