/*
 * Holds every setting and data value the face reads, as plain fields with getters and setters and
 * no logic of its own, so any holder of the instance sees a change at once. Fields start at the
 * Constants defaults, or at Java's own defaults where none is given: false, 0 or null. Colours
 * come in pairs, one for the interactive screen and one for ambient mode.
 */
package com.ixmelia.raldafen.challenger.common;

import com.ixmelia.raldafen.challenger.common.util.WatchOption;
import com.ixmelia.raldafen.shared.weather.model.CurrentWeatherData;
import com.raldafen.watch.lib.common.Constants;
import com.raldafen.watch.lib.common.StepHistory;

import java.util.List;

/**
 * The face's settings and the data it shows, shared by the engine and every component and stored
 * as JSON by PreferencesUtil. A new instance holds the defaults of Constants.
 */
public class ConfigData {

    /**
     * Minutes between weather requests; 0 means the default of JobTrigger.
     */
    public int weatherUpdateTime;

    /**
     * Interactive background colour; the field after it is its ambient pair, and the text and
     * border colours follow the same pattern.
     */
    private int backgroundColor = Constants.DEFAULT_BG_INTERACTIVE_COLOR_VALUE;
    private int backgroundAmbientColor = Constants.DEFAULT_BG_AMBIENT_COLOR_VALUE;
    private int textColor = Constants.DEFAULT_TEXT_COLOR_VALUE;
    private int textColorAmbient = Constants.DEFAULT_TEXT_AMBIENT_COLOR_VALUE;
    private int borderColor = Constants.DEFAULT_BORDER_COLOR_VALUE;
    private int borderColorAmbient = Constants.DEFAULT_BORDER_AMBIENT_COLOR_VALUE;
    /**
     * The chosen colour preset, starting at Constants.KEY_COLOR_PRESET_DEFAULT.
     */
    private int colorPreset = Constants.KEY_COLOR_PRESET_DEFAULT;
    /**
     * The view option starts as CLOCK.
     */
    private WatchOption viewOption = WatchOption.CLOCK;
    /**
     * The placeholder slots are numbered 1 to 5 and 7, and each starts at the Constants value with
     * the same number.
     */
    private String placeHolderType1 = Constants.KEY_PLACEHOLDER_VALUE_1;
    private String placeHolderType2 = Constants.KEY_PLACEHOLDER_VALUE_2;
    private String placeHolderType3 = Constants.KEY_PLACEHOLDER_VALUE_3;
    private String placeHolderType4 = Constants.KEY_PLACEHOLDER_VALUE_4;
    private String placeHolderType5 = Constants.KEY_PLACEHOLDER_VALUE_5;
    private String placeHolderType7 = Constants.KEY_PLACEHOLDER_VALUE_7;
    /**
     * Starts at Constants.KEY_WATCH_HANDS_VALUE.
     */
    private String watchHands = Constants.KEY_WATCH_HANDS_VALUE;
    /**
     * False by default, like every other boolean here that has no initializer.
     */
    private boolean fullAmbient;
    /**
     * True by default, as is useTapIndicator.
     */
    private boolean leadingZero = true;
    private boolean locked;
    /**
     * Starts at Constants.KEY_SHORTCUTS_DEFAULT.
     */
    private boolean showShortcuts = Constants.KEY_SHORTCUTS_DEFAULT;
    private boolean smoothSeconds;
    private boolean use24hFormat;
    private boolean useAnimation;
    /**
     * Starts at Constants.KEY_USE_PREMIUM_DEFAULT rather than false.
     */
    private boolean usePremium = Constants.KEY_USE_PREMIUM_DEFAULT;
    private boolean useTapIndicator = true;
    private boolean stopWatchRunning;
    private boolean okCenter;
    private boolean transparentPeek;
    private boolean smallPeekCard;
    /**
     * Starts at Constants.DEFAULT_SCREEN_TIME.
     */
    private int screenTime = Constants.DEFAULT_SCREEN_TIME;
    /**
     * Starts at Constants.KEY_DATE_FORMAT_DEFAULT.
     */
    private int dateFormatSpinner = Constants.KEY_DATE_FORMAT_DEFAULT;
    /**
     * Both time zone strings are null until they are set.
     */
    private String timeZoneId;
    private String timeZoneText;
    /**
     * Null until weather is stored with setCurrentWeatherData, so the getter returns null before
     * that.
     */
    private CurrentWeatherData currentWeatherData;
    /**
     * Zero until the first setBatteryLevel call.
     */
    private int batteryLevel;
    /**
     * Null until set; once set it is the caller's own list.
     */
    private List<StepHistory> stepHistories;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundAmbientColor() {
        return backgroundAmbientColor;
    }

    public void setBackgroundAmbientColor(int backgroundAmbientColor) {
        this.backgroundAmbientColor = backgroundAmbientColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Text colour for ambient mode; textColor is its interactive pair.
     */
    public int getTextColorAmbient() {
        return textColorAmbient;
    }

    public void setTextColorAmbient(int textColorAmbient) {
        this.textColorAmbient = textColorAmbient;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * Border colour for ambient mode; borderColor is its interactive pair.
     */
    public int getBorderColorAmbient() {
        return borderColorAmbient;
    }

    public void setBorderColorAmbient(int borderColorAmbient) {
        this.borderColorAmbient = borderColorAmbient;
    }

    public int getColorPreset() {
        return colorPreset;
    }

    public void setColorPreset(int colorPreset) {
        this.colorPreset = colorPreset;
    }

    public WatchOption getViewOption() {
        return viewOption;
    }

    public void setViewOption(WatchOption viewOption) {
        this.viewOption = viewOption;
    }

    public String getPlaceHolderType1() {
        return placeHolderType1;
    }

    public void setPlaceHolderType1(String placeHolderType1) {
        this.placeHolderType1 = placeHolderType1;
    }

    public String getPlaceHolderType2() {
        return placeHolderType2;
    }

    public void setPlaceHolderType2(String placeHolderType2) {
        this.placeHolderType2 = placeHolderType2;
    }

    public String getPlaceHolderType3() {
        return placeHolderType3;
    }

    public void setPlaceHolderType3(String placeHolderType3) {
        this.placeHolderType3 = placeHolderType3;
    }

    public String getPlaceHolderType4() {
        return placeHolderType4;
    }

    public void setPlaceHolderType4(String placeHolderType4) {
        this.placeHolderType4 = placeHolderType4;
    }

    public void setPlaceHolderType5(String placeHolderType5) {
        this.placeHolderType5 = placeHolderType5;
    }

    public String getPlaceHolderType7() {
        return placeHolderType7;
    }

    public void setPlaceHolderType7(String placeHolderType7) {
        this.placeHolderType7 = placeHolderType7;
    }

    /**
     * The stored hands value, Constants.KEY_WATCH_HANDS_VALUE until changed.
     */
    public String getWatchHands() {
        return watchHands;
    }

    public void setWatchHands(String watchHands) {
        this.watchHands = watchHands;
    }

    public boolean isFullAmbient() {
        return fullAmbient;
    }

    public void setFullAmbient(boolean fullAmbient) {
        this.fullAmbient = fullAmbient;
    }

    public boolean isLeadingZero() {
        return leadingZero;
    }

    public void setLeadingZero(boolean leadingZero) {
        this.leadingZero = leadingZero;
    }

    /**
     * False until setLocked(true).
     */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isShowShortcuts() {
        return showShortcuts;
    }

    public void setShowShortcuts(boolean showShortcuts) {
        this.showShortcuts = showShortcuts;
    }

    public boolean isSmoothSeconds() {
        return smoothSeconds;
    }

    public void setSmoothSeconds(boolean smoothSeconds) {
        this.smoothSeconds = smoothSeconds;
    }

    public boolean isUse24hFormat() {
        return use24hFormat;
    }

    public void setUse24hFormat(boolean use24hFormat) {
        this.use24hFormat = use24hFormat;
    }

    public boolean isUseAnimation() {
        return useAnimation;
    }

    public void setUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
    }

    public boolean isUsePremium() {
        return usePremium;
    }

    public void setUsePremium(boolean usePremium) {
        this.usePremium = usePremium;
    }

    public boolean isUseTapIndicator() {
        return useTapIndicator;
    }

    public void setUseTapIndicator(boolean useTapIndicator) {
        this.useTapIndicator = useTapIndicator;
    }

    /**
     * False until setStopWatchRunning(true); nothing here changes it by itself.
     */
    public boolean isStopWatchRunning() {
        return stopWatchRunning;
    }

    public void setStopWatchRunning(boolean stopWatchRunning) {
        this.stopWatchRunning = stopWatchRunning;
    }

    public void setOkCenter(boolean okCenter) {
        this.okCenter = okCenter;
    }

    public void setTransparentPeek(boolean transparentPeek) {
        this.transparentPeek = transparentPeek;
    }

    public void setSmallPeekCard(boolean smallPeekCard) {
        this.smallPeekCard = smallPeekCard;
    }

    public int getScreenTime() {
        return screenTime;
    }

    public void setScreenTime(int screenTime) {
        this.screenTime = screenTime;
    }

    /**
     * The stored date format value, Constants.KEY_DATE_FORMAT_DEFAULT until changed.
     */
    public int getDateFormatSpinner() {
        return dateFormatSpinner;
    }

    public void setDateFormatSpinner(int dateFormatSpinner) {
        this.dateFormatSpinner = dateFormatSpinner;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setTimeZoneText(String timeZoneText) {
        this.timeZoneText = timeZoneText;
    }

    /**
     * Returns the stored object itself, so changes made through it reach every holder of this
     * config.
     */
    public CurrentWeatherData getCurrentWeatherData() {
        return currentWeatherData;
    }

    public void setCurrentWeatherData(CurrentWeatherData currentWeatherData) {
        this.currentWeatherData = currentWeatherData;
    }

    /**
     * Returns zero before any level has been stored.
     */
    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * Returns the stored list itself, possibly null, so callers that change it change the config.
     */
    public List<StepHistory> getStepHistories() {
        return stepHistories;
    }

    /**
     * Stores the reference, so later changes to the caller's list show here.
     */
    public void setStepHistories(List<StepHistory> stepHistories) {
        this.stepHistories = stepHistories;
    }
}
