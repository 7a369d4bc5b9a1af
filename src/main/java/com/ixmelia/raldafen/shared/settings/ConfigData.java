package com.ixmelia.raldafen.shared.settings;

import com.ixmelia.raldafen.shared.fit.FitnessDataSummary;
import com.ixmelia.raldafen.shared.settings.constants.WatchConstants;
import com.ixmelia.raldafen.shared.settings.constants.WeatherConstants;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;

/**
 * In-memory state of the watch face: the settings that the constants classes copy in from
 * preferences, and the live data (fit, weather, batteries, counters) the components draw.
 */
public class ConfigData {

    private static ConfigData instance;

    public WatchOption viewOption = WatchOption.CLOCK;
    public boolean locked;
    public boolean usePremium;

    /**
     * Colors are ARGB values; presetColor and presetAmbientColor are PresetColor ordinals, and
     * colorPreset is the index of the next preset ColorPalletUtil applies.
     */
    public int backgroundColor;
    public int backgroundAmbientColor;
    public int textColor;
    public int textColorAmbient;
    public int borderColor;
    public int borderColorAmbient;
    public int presetColor;
    public int presetAmbientColor;
    public int colorPreset;

    public boolean fullAmbient;
    public boolean colorOnTap;
    public boolean use24hFormat;
    public boolean smoothSeconds;
    public boolean leadingZero;
    public boolean useAnimation;
    public boolean showHands;
    public boolean hourVibrate;
    public boolean showTapIndicator;
    public boolean translucentCard;
    public boolean smallCard;
    /**
     * Milliseconds, from ScreenTime.getTime().
     */
    public long screenTime;
    /**
     * Enum names: BgHoverTypes, WatchDateFormat, HandTypes, ComplicationType (one per slot),
     * GoogleFitUpdateTime, DistanceUnit and WeatherUnit.
     */
    public String bgHoverEnumName;
    public String dateFormat = WatchConstants.DEFAULT_DATE_FORMAT;
    public String handsType = WatchConstants.DEFAULT_HANDS_TYPE;
    public String timeZoneId;
    public String topComplication;
    public String rightComplication;
    public String bottomComplication;
    public String leftComplication;
    public String googleFitUpdateTime;
    public String distanceUnit;
    public String weatherUnit = WeatherConstants.DEFAULT_VALUE_WEATHER_UNIT;

    /**
     * Battery levels in percent.
     */
    public Integer phoneBatteryLevel = 0;
    public Integer watchBatteryLevel = 0;

    public boolean loggedFromPhone;
    /**
     * Goals: steps, minutes of walking, running and biking, distance in the chosen unit, and
     * calories.
     */
    public int goalSteps;
    public int goalWalking;
    public int goalRunning;
    public int goalBiking;
    public int goalDistance;
    public int goalCalories;

    /**
     * Today's fit data: distance in metres, durations in milliseconds.
     */
    public int currentSteps;
    public float currentDistance;
    public float currentCalories;
    public long currentDuration;
    public long currentWalkingDuration;
    public long currentRunningDuration;
    public long currentBikingDuration;
    /**
     * Null until fit history has been received.
     */
    public FitnessDataSummary fitnessDataSummary;

    public int builtInSteps;
    public int heartRate;
    public boolean readingHeartRate;
    public int currentCoffee;
    public int currentWater;
    public boolean isStopWatchRunning;
    /**
     * Never null: the weather components write its unit on every frame.
     */
    public CurrentWeatherData currentWeatherData = new CurrentWeatherData();

    private ConfigData() {
    }

    public static ConfigData get() {
        if (instance == null) {
            instance = new ConfigData();
        }
        return instance;
    }

    /**
     * Only the purchase, stored under BUY_PREMIUM, sets usePremium.
     */
    public boolean isPremium() {
        return usePremium;
    }
}
