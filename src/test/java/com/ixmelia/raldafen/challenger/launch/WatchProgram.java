/*
 * Runs the plain watch face: a WatchDriver hosts CoreWatchFace, report captures the start state as
 * PNG 0, and then each step is applied and reported under its number. step and report are
 * package-visible, and OldWatchProgram reuses step on its own face.
 */
package com.ixmelia.raldafen.challenger.launch;

import com.ixmelia.raldafen.challenger.service.CoreWatchFace;
import com.ixmelia.raldafen.shared.settings.ConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The watch face program: starts CoreWatchFace on a round 480-pixel watch and runs the steps
 * tap:X,Y, ambient:on|off and wait:SECONDS, printing the view after each and writing a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchProgram {

    @Test
    public void run() throws Exception {
        WatchDriver watch = new WatchDriver(CoreWatchFace.class);
        report(watch, 0, "start");
        int n = 0;
        for (String step : Launcher.steps()) {
            step(watch, step);
            report(watch, ++n, step);
        }
        watch.destroy();
    }

    static void step(WatchDriver watch, String step) throws InterruptedException {
        // The limit of 2 keeps any later colons in the argument. For example, tap:120,240 taps at
        // x=120, y=240.
        String[] parts = step.split(":", 2);
        switch (parts[0]) {
            case "tap":
                String[] xy = parts[1].split(",");
                watch.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                break;
            case "ambient":
                // Any value other than "on" turns ambient mode off.
                watch.ambient("on".equals(parts[1]));
                break;
            case "wait":
                // Fractions are accepted, e.g. wait:1.5 waits 1500 ms.
                watch.waitSeconds(Double.parseDouble(parts[1]));
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    static void report(WatchDriver watch, int n, String step) throws java.io.IOException {
        java.io.File png = Launcher.out(String.format("watch-%02d.png", n));
        watch.writePng(png);
        // Fields are read straight from ConfigData.get(), whereas OldWatchProgram reads its
        // engine's config by reflection.
        ConfigData config = ConfigData.get();
        System.out.println(String.format("[watch] %-14s view=%s premium=%s locked=%s ambient=%s -> %s",
                step, config.viewOption, config.isPremium(), config.locked, watch.engine.isInAmbientMode(), png));
    }
}
