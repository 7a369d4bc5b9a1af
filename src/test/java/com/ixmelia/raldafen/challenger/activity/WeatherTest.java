/*
 * Robolectric tests of the weather settings: picking a city by search, switching to automatic
 * location, updating now from the phone's last known location, and the timed update when the
 * chosen interval ends. Each test sets preferences, paid state or location through Host before it
 * creates its PhoneApp, so these are in place when the app starts. Weather answers come from the
 * local server that Host sets as the base URL. tearDown clears the paid flag and stops the app.
 */
package com.ixmelia.raldafen.challenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.PaidStore;
import com.google.android.gms.wearable.internal.WearNode;
import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private PhoneApp app;

    @After
    public void tearDown() {
        PaidStore.setPaid(false);
        app.stop();
    }

    @Test
    public void pickedCityShowsItsWeatherOnTheWatch() {
        PaidStore.setPaid(true);
        app = new PhoneApp();
        app.click(R.id.btnPremium1);
        app.click(R.id.textViewLocation);
        app.click(R.id.selectedLocationRadioBtn);
        ((EditText) app.view(R.id.location_query)).setText("PAR");
        // One second passes on the main-thread clock, then Host idles, so work posted with up to a
        // second's delay and the server calls it starts are done before the list is read.
        Host.advance(Duration.ofSeconds(1));
        ListView cities = app.view(android.R.id.list);
        assertEquals(2, cities.getAdapter().getCount());
        // Clicks the second of the two results, the one the asserts expect to be Parma.
        cities.getAdapter().getView(1, null, cities).performClick();
        Host.idle();
        assertEquals("Parma", ((TextView) app.view(R.id.textViewLocation)).getText().toString());
        assertEquals("Parma", ConfigData.get().currentWeatherData.city);
        assertEquals(17, ConfigData.get().currentWeatherData.getCurrentTemp());
    }

    @Test
    public void automaticLocationReachesTheWatch() {
        PaidStore.setPaid(true);
        // Storing CUSTOM first means the automatic radio click has to change the setting for the
        // assert to pass.
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putString("WEATHER_LOCATION", "CUSTOM").commit();
        app = new PhoneApp();
        app.click(R.id.btnPremium1);
        app.click(R.id.textViewLocation);
        app.click(R.id.automaticRadioBtn);
        // This reads through the watch-side context from WearNode.watch, not the phone's own
        // preferences.
        assertEquals("AUTOMATIC", PreferenceManager.getDefaultSharedPreferences(WearNode.watch(Host.app())).getString("WEATHER_LOCATION", null));
    }

    @Test
    public void updateNowShowsTheWeatherOfThePhonesLocation() {
        Host.phoneLocation(59.9, 10.7);
        // A last update one minute ago gives a time label that the update-now click has to
        // replace.
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putLong("LAST_WEATHER_UPDATE_TIME", System.currentTimeMillis() - 60_000).commit();
        app = new PhoneApp();
        String before = ((TextView) app.view(R.id.lastUpdateWeatherTime)).getText().toString();
        app.click(R.id.btnWeatherUpdateNow);
        assertNotEquals(before, ((TextView) app.view(R.id.lastUpdateWeatherTime)).getText().toString());
        assertEquals("Oslo", ConfigData.get().currentWeatherData.city);
        assertEquals(-4, ConfigData.get().currentWeatherData.getCurrentTemp());
    }

    @Test
    public void nextUpdateComesWhenTheChosenIntervalEnds() {
        Host.phoneLocation(48.9, 2.4);
        // With a MIN_10 interval and the last update 4 minutes ago, the next update is due 6
        // minutes after the app starts.
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putString("WEATHER_UPDATE_TIME", "MIN_10")
                .putLong("LAST_WEATHER_UPDATE_TIME", System.currentTimeMillis() - Duration.ofMinutes(4).toMillis()).commit();
        // Emptied, so a null city means no update has run yet.
        ConfigData.get().currentWeatherData = new CurrentWeatherData();
        app = new PhoneApp();
        // After 5 minutes the update is still 1 minute short of due, so the city stays null.
        Host.advance(Duration.ofMinutes(5));
        assertNull(ConfigData.get().currentWeatherData.city);
        // The sixth minute reaches the 10-minute interval, and the update fills in Paris from the
        // phone's location.
        Host.advance(Duration.ofMinutes(1));
        assertEquals("Paris", ConfigData.get().currentWeatherData.city);
    }
}
