/*
 * Drives DigitalRaldaFenService through WatchDriver under Robolectric with native graphics, so
 * rendered frames can be sampled pixel by pixel, while a GoogleApiClient built on the host app
 * acts as the phone. Taps are given on a 320-unit design grid and scaled to the screen. The face's
 * state is read back as ConfigData through OldWatchProgram, or from private engine fields by
 * reflection. Phone input arrives either as a data item on /challenger_config_data or as a message
 * built from the phone's shared preferences, and the paths of the face's outgoing messages are
 * collected in toPhone.
 */
package com.ixmelia.raldafen.challenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.internal.WearNode;
import com.ixmelia.raldafen.challenger.common.ConfigData;
import com.ixmelia.raldafen.challenger.common.util.WatchOption;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.challenger.launch.OldWatchProgram;
import com.ixmelia.raldafen.challenger.launch.WatchDriver;
import com.ixmelia.raldafen.challenger.provider.ConfigDataProvider;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;
import com.raldafen.watch.common.manager.DataManager;
import com.raldafen.watch.common.weather.service.util.WeatherUtil;
import com.raldafen.watch.lib.common.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The older watch face as the watch's system runs it, with the phone's side played by the test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DigitalRaldaFenServiceTest {

    /**
     * Paths of messages the face sends to the phone client, in arrival order; JUnit makes a new
     * instance for each test, so each test starts with an empty list.
     */
    private final List<String> toPhone = new ArrayList<>();
    /**
     * The phone side of the data layer, built on the host application with the Wearable API; every
     * item and message the tests send as the phone goes through it.
     */
    private final GoogleApiClient phone = new GoogleApiClient.Builder(Host.app()).addApi(Wearable.API).build();

    /**
     * The listener is registered before WatchDriver creates the face, so the messages the face
     * sends while starting land in toPhone, as tellsPhoneItStartsAsksForDataAndStops needs.
     */
    private WatchDriver start() {
        Wearable.MessageApi.addListener(phone, event -> toPhone.add(event.getPath()));
        return new WatchDriver(DigitalRaldaFenService.class);
    }

    /** Config as the phone sends it: the data item it puts on the config path. */
    private void fromPhone(DataMap config) {
        // Copies the given entries into a fresh request on the config path and puts it through the
        // phone client; the idle call then runs pending work so callers can assert at once.
        PutDataMapRequest request = PutDataMapRequest.create("/challenger_config_data");
        request.getDataMap().putAll(config);
        Wearable.DataApi.putDataItem(phone, request.asPutDataRequest());
        Host.idle();
    }

    /** The phone holds a purchase (test code only), which it sends when the face starts. */
    private WatchDriver startPaid() {
        // commit() writes synchronously, and it must come before start() so the flag is already
        // stored when the face starts.
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putBoolean("BUY_PREMIUM", true).commit();
        return start();
    }

    /** A tap at a point of the 320-unit design grid, on the 480-pixel screen. */
    /** The colour at the point, voted with the points 8 px either side: the thin seconds hand may cover one. */
    private static int pixel(Bitmap frame, int x, int y) {
        // If the left sample agrees with the centre or the right one, two of the three points
        // agree and the left value wins; otherwise the centre is returned. If the hand covers the
        // centre, left equals right, so the background is still reported.
        int left = frame.getPixel(x - 8, y);
        return left == frame.getPixel(x, y) || left == frame.getPixel(x + 8, y) ? left : frame.getPixel(x, y);
    }

    private static void tap(WatchDriver watch, int x, int y) {
        // Scales by 480/320 with integer division: design point (160, 93) becomes pixel (240,
        // 139), and (58, 62) becomes (87, 93).
        watch.tap(x * 3 / 2, y * 3 / 2);
    }

    private static ConfigData config(WatchDriver watch) throws ReflectiveOperationException {
        return OldWatchProgram.config(watch);
    }

    private static Object engineField(WatchDriver watch, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the engine's exact runtime class, not its superclasses,
        // so the field must be declared there; setAccessible allows private fields to be read.
        Field field = watch.engine.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(watch.engine);
    }

    @Test
    public void drawsClockAndAmbient() {
        WatchDriver watch = start();
        Bitmap clock = watch.frame();
        // pixel() takes frame coordinates directly, so these points are on the 480-pixel bitmap,
        // not on the design grid; in ambient mode both samples turn black.
        assertEquals(Color.WHITE, pixel(clock, 240, 60));
        assertEquals(Color.rgb(0x4C, 0xAF, 0x50), pixel(clock, 237, 420));
        watch.ambient(true);
        Bitmap ambient = watch.frame();
        assertEquals(Color.BLACK, pixel(ambient, 240, 60));
        assertEquals(Color.BLACK, pixel(ambient, 237, 420));
    }

    @Test
    public void unpaidTapsAreRefused() throws Exception {
        WatchDriver watch = start();
        // The menu spot, the player spot and the locker spot in turn; without the purchase none of
        // them changes the view or the lock.
        tap(watch, 160, 93);
        tap(watch, 58, 62);
        tap(watch, 158, 280);
        assertEquals(WatchOption.CLOCK, config(watch).getViewOption());
        assertFalse(config(watch).isLocked());
    }

    @Test
    public void paidTapsReachTheViews() throws Exception {
        WatchDriver watch = startPaid();
        // (160, 93) opens the menu, and (160, 166) inside the menu returns to the clock.
        tap(watch, 160, 93);
        assertEquals(WatchOption.MENU, config(watch).getViewOption());
        tap(watch, 160, 166);
        assertEquals(WatchOption.CLOCK, config(watch).getViewOption());
        tap(watch, 92, 160);
        assertEquals(WatchOption.FORECAST, config(watch).getViewOption());
        // Each later view is reached by tapping (92, 160) again before that view's own spot: (53,
        // 267) for steps, (58, 62) for the player.
        tap(watch, 92, 160);
        tap(watch, 53, 267);
        assertEquals(WatchOption.STEPS, config(watch).getViewOption());
        tap(watch, 92, 160);
        tap(watch, 58, 62);
        assertEquals(WatchOption.PLAYER, config(watch).getViewOption());
    }

    @Test
    public void stopwatchStartsPausesAndResets() throws Exception {
        WatchDriver watch = startPaid();
        // (258, 261) opens the stopwatch; inside it, (227, 161) toggles running, with two seconds
        // of clock advanced between start and pause.
        tap(watch, 258, 261);
        assertEquals(WatchOption.STOPWATCH, config(watch).getViewOption());
        tap(watch, 227, 161);
        assertTrue(config(watch).isStopWatchRunning());
        Host.advance(Duration.ofSeconds(2));
        tap(watch, 227, 161);
        assertFalse(config(watch).isStopWatchRunning());
        tap(watch, 160, 230);
        assertFalse(config(watch).isStopWatchRunning());
    }

    @Test
    public void playerSendsCommandsToPhone() {
        WatchDriver watch = startPaid();
        tap(watch, 58, 62);
        // Drops the messages sent while starting and opening the player, so only the command taps
        // are compared.
        toPhone.clear();
        // Tap order: (160, 230) start/stop, (102, 230) rewind, (230, 214) fast forward, (258, 165)
        // volume up, (213, 165) volume down. List equality is ordered, so the five paths must
        // arrive exactly in this order with nothing else between them.
        tap(watch, 160, 230);
        tap(watch, 102, 230);
        tap(watch, 230, 214);
        tap(watch, 258, 165);
        tap(watch, 213, 165);
        assertEquals(List.of("/challenger_command_player_start_stop", "/challenger_command_player_rewind",
                "/challenger_command_player_ff", "/challenger_volume_up", "/challenger_volume_down"), toPhone);
    }

    @Test
    public void colourTapsStepThroughPresets() throws Exception {
        WatchDriver watch = startPaid();
        // Two taps at the colour spot step the preset twice; both the stored background and the
        // drawn pixel at (240, 60) must end at #333333.
        tap(watch, 258, 55);
        tap(watch, 258, 55);
        assertEquals(Color.parseColor("#333333"), config(watch).getBackgroundColor());
        assertEquals(Color.parseColor("#333333"), pixel(watch.frame(), 240, 60));
    }

    @Test
    public void lockerIgnoresOtherTaps() throws Exception {
        WatchDriver watch = startPaid();
        // The locker spot locks the face; while it is locked the menu tap leaves the view at
        // CLOCK, but the locker spot itself still unlocks.
        tap(watch, 158, 280);
        assertTrue(config(watch).isLocked());
        tap(watch, 160, 93);
        assertEquals(WatchOption.CLOCK, config(watch).getViewOption());
        tap(watch, 158, 280);
        assertFalse(config(watch).isLocked());
    }

    @Test
    public void menuSlotOpensApp() {
        // Adds a launchable activity (MAIN action, LAUNCHER category) to the shadow package
        // manager before the face starts; the first menu-spot tap opens the menu, and the second
        // opens the app in that slot.
        ComponentName keep = new ComponentName("com.google.android.keep", "com.google.android.keep.Main");
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(keep);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(keep, launcher);
        WatchDriver watch = startPaid();
        tap(watch, 160, 93);
        tap(watch, 160, 93);
        assertEquals(keep, shadowOf(Host.app()).getNextStartedActivity().getComponent());
    }

    @Test
    public void forecastSlotInTheMenuDropsTheMenuBackground() throws Exception {
        WatchDriver watch = startPaid();
        DataMap config = new DataMap();
        // With this place setting sent first, the second tap on (160, 93) leads to FORECAST, as
        // asserted below.
        config.putString("challenger_key_place_3", "14");
        fromPhone(config);
        tap(watch, 160, 93);
        // A raw sample of the menu background at pixel (150, 170), taken before the menu is left.
        int menuBackground = watch.frame().getPixel(150, 170);
        tap(watch, 160, 93);
        assertEquals(WatchOption.FORECAST, config(watch).getViewOption());
        Bitmap forecast = watch.frame();
        int shown = 0;
        // Samples every fourth pixel in both directions, 120 by 120 = 14,400 points on a 480-pixel
        // frame; any point equal to the menu background fails the test.
        for (int x = 0; x < forecast.getWidth(); x += 4) {
            for (int y = 0; y < forecast.getHeight(); y += 4) {
                shown += forecast.getPixel(x, y) == menuBackground ? 1 : 0;
            }
        }
        assertEquals(0, shown);
    }

    @Test
    public void restoresStoredConfig() throws Exception {
        // Stored on the watch node before the face starts, so the locked flag and preset 5 can
        // only come from storage read at start.
        ConfigData stored = new ConfigData();
        stored.setLocked(true);
        stored.setColorPreset(5);
        PreferencesUtil.storeConfigData(WearNode.watch(Host.app()), stored);
        WatchDriver watch = start();
        assertTrue(config(watch).isLocked());
        assertEquals(5, config(watch).getColorPreset());
    }

    @Test
    public void appliesConfigFromPhone() throws Exception {
        WatchDriver watch = start();
        DataMap config = new DataMap();
        // One data item carries a switch, a colour, a time zone, and JSON for weather and step
        // history; each is checked against its own target below.
        config.putBoolean("challenger_use_24h_format", true);
        config.putInt("challenger_bg_interactive_color", Color.BLUE);
        config.putString("challenger_key_timezone_id", "Asia/Tokyo");
        config.putString("challenger_weather_data", "{\"unit\":\"C\",\"symbol\":3,\"temp\":21.4}");
        config.putString("challenger_steps_history", "[{\"time\":0,\"steps\":4200}]");
        fromPhone(config);
        assertTrue(config(watch).isUse24hFormat());
        assertEquals(Color.BLUE, pixel(watch.frame(), 240, 60));
        // The time zone is read by reflection from the engine's private calendarDigital field.
        assertEquals("Asia/Tokyo", ((Calendar) engineField(watch, "calendarDigital")).getTimeZone().getID());
        assertEquals(3, config(watch).getCurrentWeatherData().symbol);
        assertEquals(4200, config(watch).getStepHistories().get(0).getSteps());
    }

    @Test
    public void showsWatchBatteryFromBroadcast() throws Exception {
        WatchDriver watch = start();
        // A sticky broadcast on the watch node's context with level 42; assertEquals compares
        // objects, so the field's boxed value must be an Integer equal to 42.
        WearNode.watch(Host.app()).sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
        Host.idle();
        assertEquals(42, engineField(watch, "mBattery"));
    }

    @Test
    public void handsSweepInWithAnimation() throws Exception {
        WatchDriver watch = start();
        DataMap config = new DataMap();
        config.putBoolean("challenger_use_animation", true);
        fromPhone(config);
        // Called directly on the engine, as a return from ambient mode, after the animation
        // setting has arrived.
        watch.engine.onAmbientModeChanged(false);
        Object hourHand = engineField(watch, "hourAnalogComponent");
        Field animator = hourHand.getClass().getDeclaredField("valueAnimator");
        animator.setAccessible(true);
        assertTrue(((ValueAnimator) animator.get(hourHand)).isRunning());
    }

    @Test
    public void tellsPhoneItStartsAsksForDataAndStops() {
        WatchDriver watch = start();
        // containsAll ignores order and any other messages sent while the face starts.
        assertTrue(toPhone.containsAll(List.of("/challenger_start_watch_face", "/challenger_update_weather_on_phone",
                "/challenger_battery_data", "/challenger_check_steps")));
        toPhone.clear();
        watch.destroy();
        Host.idle();
        assertEquals(List.of("/challenger_destroy_watch_face"), toPhone);
    }

    @Test
    public void phoneAnswersWithStoredSettingsAndPurchase() throws Exception {
        WatchDriver watch = start();
        CurrentWeatherData weather = new CurrentWeatherData();
        weather.symbol = 2;
        // The test plays the phone: the weather and the 24-hour preference go into the host app's
        // storage, and sendPhoneConfig builds its message from that storage.
        WeatherUtil.storeCurrentWeatherData(Host.app(), weather);
        SharedPreferences phonePrefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
        phonePrefs.edit().putBoolean("challenger_use_24h_format", true).commit();
        sendPhoneConfig();
        assertTrue(config(watch).isUse24hFormat());
        assertEquals(2, config(watch).getCurrentWeatherData().symbol);
        // Without BUY_PREMIUM stored, the answer leaves premium off; after the flag is committed,
        // a second answer turns premium on.
        assertFalse(config(watch).isUsePremium());
        phonePrefs.edit().putBoolean("BUY_PREMIUM", true).commit();
        sendPhoneConfig();
        assertTrue(config(watch).isUsePremium());
    }

    private void sendPhoneConfig() {
        // Rebuilds the map from the current phone preferences on each call, so values committed
        // before the call are included, and sends it as a message on the config path rather than
        // as a data item.
        DataMap config = ConfigDataProvider.getInstance().getDataMap(Host.app(), new DataMap());
        DataManager.getInstance().sendMessageDataMap(phone, null, config, "/challenger_config_data");
        Host.idle();
    }
}
