/*
 * Stores values in the phone's preferences and checks that each constants class copies its key, or
 * the key's default when nothing is stored, into the shared ConfigData. A watch context reads its
 * own store.
 */
package com.ixmelia.raldafen.shared.settings.constants;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.gms.wearable.internal.WearNode;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ScreenTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetConfigValueTest {

    @Test
    public void storedValuesOrDefaultsReachConfigDataFromTheContextsOwnStore() {
        Context phone = RuntimeEnvironment.getApplication();
        // Screen time, preset colour and weather unit are stored; the steps goal is not.
        PreferencesUtil.savePrefs(phone, WatchConstants.KEY_SCREEN_TIME, ScreenTime.SECONDS_10.name());
        PreferencesUtil.savePrefs(phone, ColorConstants.KEY_BG_PRESET_INTERACTIVE_COLOR, 3);
        PreferencesUtil.savePrefs(phone, WeatherConstants.KEY_WEATHER_UNIT, "F");
        ConfigData config = ConfigData.get();

        WatchConstants.getInstance().setConfigValue(phone, WatchConstants.KEY_SCREEN_TIME);
        ColorConstants.getInstance().setConfigValue(phone, ColorConstants.KEY_BG_PRESET_INTERACTIVE_COLOR);
        WeatherConstants.getInstance().setConfigValue(phone, WeatherConstants.KEY_WEATHER_UNIT);
        // No goal is stored, so the default is expected.
        GoogleFitConstants.getInstance().setConfigValue(phone, GoogleFitConstants.KEY_GOALS_STEPS);
        // SECONDS_10 becomes 10000 in ConfigData.
        assertEquals(10000, config.screenTime);
        assertEquals(3, config.presetColor);
        assertEquals("F", config.weatherUnit);
        assertEquals(GoogleFitConstants.DEFAULT_VALUE_GOALS_STEPS, config.goalSteps);

        // The watch has its own preferences, so the phone's unit is not seen there.
        WeatherConstants.getInstance().setConfigValue(WearNode.watch(phone), WeatherConstants.KEY_WEATHER_UNIT);
        assertEquals("C", config.weatherUnit);
    }
}
