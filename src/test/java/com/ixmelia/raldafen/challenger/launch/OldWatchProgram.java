package com.ixmelia.raldafen.challenger.launch;


import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.ixmelia.raldafen.challenger.DigitalRaldaFenService;
import com.ixmelia.raldafen.challenger.common.ConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The older watch face program: starts DigitalRaldaFenService on a round 480-pixel watch with its
 * battery at 85% (the phone that answers it: 64%, in Lisbon), and runs the steps of WatchProgram,
 * printing after each the view, premium, lock and the messages the watch sent to the phone, and
 * writing a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldWatchProgram {

    @Test
    public void run() throws Exception {
        List<String> toPhone = new ArrayList<>();
        Wearable.MessageApi.addListener(new GoogleApiClient.Builder(Host.app()).build(), event -> toPhone.add(event.getPath()));
        Host.phoneBattery(64);
        Host.phoneLocation(38.71, -9.13);
        WatchDriver watch = new WatchDriver(DigitalRaldaFenService.class);
        report(watch, 0, "start", toPhone);
        int n = 0;
        for (String step : Launcher.steps()) {
            WatchProgram.step(watch, step);
            report(watch, ++n, step, toPhone);
        }
        watch.destroy();
        Host.idle();
        System.out.println("[old-watch] destroy        to phone " + toPhone);
    }

    /** The engine's config, which the face keeps to itself. */
    public static ConfigData config(WatchDriver watch) throws ReflectiveOperationException {
        java.lang.reflect.Field field = watch.engine.getClass().getDeclaredField("configData");
        field.setAccessible(true);
        return (ConfigData) field.get(watch.engine);
    }

    private static void report(WatchDriver watch, int n, String step, List<String> toPhone) throws Exception {
        java.io.File png = Launcher.out(String.format("old-watch-%02d.png", n));
        watch.writePng(png);
        ConfigData config = config(watch);
        System.out.println(String.format("[old-watch] %-14s view=%s premium=%s locked=%s ambient=%s to phone %s -> %s",
                step, config.getViewOption(), config.isUsePremium(), config.isLocked(), watch.engine.isInAmbientMode(), toPhone, png));
        toPhone.clear();
    }
}
