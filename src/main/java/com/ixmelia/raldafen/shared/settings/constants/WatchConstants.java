/*
 * Defines the watch face's settings keys and their default values, and copies the stored
 * preferences into the shared ConfigData object. loadValues registers a default for each key
 * through the inherited putKeyValue. setConfigValue reads one key from preferences, falling back
 * to that registered default, and writes it into the matching ConfigData field. The getters below
 * read a stored enum name and turn it back into its enum constant. Every lookup goes through the
 * single instance returned by getInstance, so its registered defaults are shared by all callers.
 */
package com.ixmelia.raldafen.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.BgHoverTypes;
import com.ixmelia.raldafen.shared.settings.enums.HandTypes;
import com.ixmelia.raldafen.shared.settings.enums.ScreenTime;
import com.ixmelia.raldafen.shared.settings.enums.WatchDateFormat;

import java.util.Calendar;

/**
 * Both preference keys and defaults live here as static constants, so callers can use a key
 * without the singleton, while defaults looked up by key need the instance populated by
 * loadValues.
 */
public class WatchConstants extends CommonConstants {

    public static final String FIND_MY_PHONE_CAPABILITY = "find_my_phone";
    public static final String FIND_MY_WEAR_CAPABILITY = "find_my_wear";
    public static final String FIRST_USE = "FIRST_USE";
    public static final String INVALIDATE_ONLY_WEAR = "INVALIDATE_ONLY_WEAR";
    public static final String KEY_TIME_ZONE_ID = "key_timezone_id";
    public static final String KEY_AMBIENT = "KEY_AMBIENT";
    public static final String KEY_INTERACTIVE = "KEY_INTERACTIVE";
    public static final String BG_COLOR_TYPE = "BG_COLOR_TYPE";
    public static final String BORDER_COLOR_TYPE = "BORDER_COLOR_TYPE";
    public static final String TEXT_COLOR_TYPE = "TEXT_COLOR_TYPE";
    public static final String VIEW_COLOR_TYPE = "VIEW_COLOR_TYPE";
    public static final String KEY_FULL_AMBIENT = "FULL_AMBIENT";
    public static final String KEY_COLOR_ON_TAP = "COLOR_ON_TAP";
    public static final String UPDATE_COMPONENTS = "UPDATE_COMPONENTS";
    public static final String KEY_24_DIGITAL_CLOCK = "24_DIGITAL_CLOCK";
    public static final String KEY_SECONDS_SMOOTH = "SECONDS_SMOOTH";
    public static final String KEY_LEADING_ZERO = "LEADING_ZERO";
    public static final String KEY_USE_ANIMATION = "USE_ANIMATION";
    public static final String KEY_SHOW_TAP_INDICATOR = "SHOW_TAP_INDICATOR";
    public static final String KEY_TRANSLUCENT_CARD = "TRANSLUCENT_CARD";
    public static final String KEY_SMALL_CARDS = "SMALL_CARDS";
    public static final String KEY_SCREEN_TIME = "SCREEN_TIME";
    /**
     * The enum-backed defaults are stored as enum names (toString), the same text the name-lookup
     * methods such as ScreenTime.getScreenTimeByName later compare against.
     */
    public static final String DEFAULT_SCREEN_TIME = ScreenTime.DEFAULT.toString();
    public static final String KEY_BG_HOVER_TYPE = "BG_HOVER_NUMBER";
    public static final String DEFAULT_DATE_FORMAT = WatchDateFormat.TYPE_1.toString();
    public static final String DEFAULT_HANDS_TYPE = HandTypes.TYPE_1.toString();
    /**
     * Evaluated once when the class is first loaded, so it keeps the time zone of that moment even
     * if the device zone changes later.
     */
    public static final String CURRENT_TIME_ZONE_TEXT = Calendar.getInstance().getTimeZone().getID();
    public static final boolean DEFAULT_LEADING_ZERO = true;
    public static final boolean DEFAULT_SHOW_HANDS = true;
    public static final boolean DEFAULT_VALUE_FULL_AMBIENT = false;
    public static final boolean DEFAULT_VALUE_24_DIGITAL_CLOCK = false;
    public static final boolean DEFAULT_VALUE_COLOR_ON_TAP = true;
    public static final boolean DEFAULT_VALUE_USE_ANIMATION = true;
    public static final boolean DEFAULT_VALUE_SECONDS_SMOOTH = false;
    public static final boolean DEFAULT_VALUE_HEART_RATE_START = false;
    /**
     * These two defaults are private, so outside code only sees them through the values that
     * loadValues registers.
     */
    private static final String DEFAULT_VALUE_BG_HOVER_NUMBER = BgHoverTypes.BG_ARAB_NUMBER.toString();
    private static final int DEFAULT_KEY_PHONE_BATTERY_LEVEL = 0;
    public static final String KEY_DATE_FORMAT = "DATE_FORMAT";
    public static final String KEY_HEART_RATE_START = "HEART_RATE_START";
    public static final String KEY_HANDS_TYPE = "HANDS_TYPE";
    public static final String KEY_SHOW_HANDS = "KEY_SHOW_HANDS";
    public static final String KEY_RESET_COFFEE = "RESET_COFFEE";
    public static final String KEY_RESET_WATER = "RESET_WATER";
    public static final String KEY_PHONE_BATTERY_LEVEL = "KEY_PHONE_BATTERY_LEVEL";
    public static final String KEY_VIBRATE_HOUR = "VIBRATE_HOUR";
    public static final boolean DEFAULT_VALUE_VIBRATE_HOUR = true;
    public static final boolean DEFAULT_VALUE_SHOW_TAP_INDICATOR = true;
    public static final boolean DEFAULT_VALUE_TRANSLUCENT_CARD = false;
    public static final boolean DEFAULT_VALUE_SMALL_CARDS = false;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static WatchConstants instance;

    /**
     * The saved-values map is handed straight to CommonConstants; getInstance always passes a new
     * empty map.
     */
    protected WatchConstants(ArrayMap<String, Object> savedValues) {
        super(savedValues);
    }

    @Override
    protected void loadValues() {
        putKeyValue(KEY_FULL_AMBIENT, DEFAULT_VALUE_FULL_AMBIENT);
        putKeyValue(KEY_COLOR_ON_TAP, DEFAULT_VALUE_COLOR_ON_TAP);
        putKeyValue(KEY_24_DIGITAL_CLOCK, DEFAULT_VALUE_24_DIGITAL_CLOCK);
        putKeyValue(KEY_SECONDS_SMOOTH, DEFAULT_VALUE_SECONDS_SMOOTH);
        putKeyValue(KEY_LEADING_ZERO, DEFAULT_LEADING_ZERO);
        putKeyValue(KEY_USE_ANIMATION, DEFAULT_VALUE_USE_ANIMATION);
        putKeyValue(KEY_SHOW_TAP_INDICATOR, DEFAULT_VALUE_SHOW_TAP_INDICATOR);
        putKeyValue(KEY_TRANSLUCENT_CARD, DEFAULT_VALUE_TRANSLUCENT_CARD);
        putKeyValue(KEY_SMALL_CARDS, DEFAULT_VALUE_SMALL_CARDS);
        putKeyValue(KEY_SCREEN_TIME, DEFAULT_SCREEN_TIME);
        putKeyValue(KEY_BG_HOVER_TYPE, DEFAULT_VALUE_BG_HOVER_NUMBER);
        // Registered as a boxed Integer, which is why its case below casts to int rather than
        // boolean.
        putKeyValue(KEY_PHONE_BATTERY_LEVEL, DEFAULT_KEY_PHONE_BATTERY_LEVEL);
        putKeyValue(KEY_SHOW_HANDS, DEFAULT_SHOW_HANDS);
        // This key is a bare literal, so the same text must be kept in the matching case label of
        // setConfigValue.
        putKeyValue("BUY_PREMIUM", false);
        putKeyValue(KEY_VIBRATE_HOUR, DEFAULT_VALUE_VIBRATE_HOUR);
        putKeyValue(KEY_DATE_FORMAT, DEFAULT_DATE_FORMAT);
        putKeyValue(KEY_HEART_RATE_START, DEFAULT_VALUE_HEART_RATE_START);
        putKeyValue(KEY_HANDS_TYPE, DEFAULT_HANDS_TYPE);
        // Unlike CURRENT_TIME_ZONE_TEXT, this reads the zone each time loadValues runs, so the
        // default follows the device zone at that call.
        putKeyValue(KEY_TIME_ZONE_ID, Calendar.getInstance().getTimeZone().getID());
    }

    @Override
    public void setConfigValue(Context context, String constant) {
        switch (constant) {
            case "BUY_PREMIUM":
                // Defaults are taken from the shared singleton, not from this object, so they
                // match the ones registered on that instance.
                ConfigData.get().usePremium = PreferencesUtil.getPrefs(context, constant, (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_FULL_AMBIENT:
                ConfigData.get().fullAmbient = PreferencesUtil.getPrefs(context, constant,
                        (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_COLOR_ON_TAP:
                ConfigData.get().colorOnTap = PreferencesUtil.getPrefs(context, constant,
                        (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_24_DIGITAL_CLOCK:
                ConfigData.get().use24hFormat = PreferencesUtil.getPrefs(context, constant,
                        (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_SECONDS_SMOOTH:
                ConfigData.get().smoothSeconds = PreferencesUtil.getPrefs(context, constant,
                        (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_LEADING_ZERO:
                ConfigData.get().leadingZero = PreferencesUtil.getPrefs(context, constant,
                        (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_USE_ANIMATION:
                ConfigData.get().useAnimation = PreferencesUtil.getPrefs(context, constant,
                        (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_SHOW_TAP_INDICATOR:
                ConfigData.get().showTapIndicator = PreferencesUtil.getPrefs(context, constant,
                        (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_TRANSLUCENT_CARD:
                ConfigData.get().translucentCard = PreferencesUtil.getPrefs(context, constant,
                        (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_SMALL_CARDS:
                ConfigData.get().smallCard = PreferencesUtil.getPrefs(context, constant,
                        (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_SCREEN_TIME:
                // The stored value is a ScreenTime name; it is mapped back to the enum and only
                // that constant's getTime() result is kept in ConfigData.
                ScreenTime time = ScreenTime.getScreenTimeByName(PreferencesUtil.getPrefs(context, constant,
                        (String) getInstance().getDefaultValue(constant)));
                ConfigData.get().screenTime = time.getTime();
                break;
            case KEY_BG_HOVER_TYPE:
                // Here the raw name is kept as a string, not converted to BgHoverTypes, unlike the
                // screen-time case above.
                ConfigData.get().bgHoverEnumName =
                        PreferencesUtil.getPrefs(context, constant,
                                (String) getInstance().getDefaultValue(constant));
                break;
            case KEY_PHONE_BATTERY_LEVEL:
                // The cast unboxes the Integer registered in loadValues; the stored battery level
                // falls back to 0 when nothing has been saved.
                ConfigData.get().phoneBatteryLevel = PreferencesUtil.getPrefs(context, constant,
                        (int) getInstance().getDefaultValue(constant));
                break;
            case KEY_SHOW_HANDS:
                ConfigData.get().showHands = PreferencesUtil.getPrefs(context, constant,
                        (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_VIBRATE_HOUR:
                ConfigData.get().hourVibrate = PreferencesUtil.getPrefs(context, constant,
                        (boolean) getInstance().getDefaultValue(constant));
                break;
            case KEY_DATE_FORMAT:
                ConfigData.get().dateFormat = PreferencesUtil.getPrefs(context, constant,
                        (String) getInstance().getDefaultValue(constant));
                break;
            case KEY_HANDS_TYPE:
                ConfigData.get().handsType = PreferencesUtil.getPrefs(context, constant,
                        (String) getInstance().getDefaultValue(constant));
                break;
            case KEY_TIME_ZONE_ID:
                ConfigData.get().timeZoneId = PreferencesUtil.getPrefs(context, constant,
                        (String) getInstance().getDefaultValue(constant));
                break;
        }
    }

    public static WatchConstants getInstance() {
        // On the first call the instance is built with an empty map; every later call returns that
        // same object.
        if (instance == null) {
            instance = new WatchConstants(new ArrayMap<>());
        }
        return instance;
    }

    public ScreenTime getScreenTime(Context context) {
        // With no saved value, the default name DEFAULT_SCREEN_TIME is used, so this returns
        // ScreenTime.DEFAULT.
        String timeText = PreferencesUtil.getPrefs(context, KEY_SCREEN_TIME, (String) getInstance().getDefaultValue(KEY_SCREEN_TIME));
        return ScreenTime.getScreenTimeByName(timeText);
    }

    public WatchDateFormat getDateFormat(Context context) {
        // Falls back to the name of WatchDateFormat.TYPE_1 when no format has been saved.
        String dateFormat = PreferencesUtil.getPrefs(context, KEY_DATE_FORMAT, (String) getInstance().getDefaultValue(KEY_DATE_FORMAT));
        return WatchDateFormat.getFormatByName(dateFormat);
    }

    public BgHoverTypes getHoverType(Context context, String bgHoverType) {
        // The preference key is supplied by the caller, and its registered default must be a
        // String or the cast fails; with KEY_BG_HOVER_TYPE the fallback is the BG_ARAB_NUMBER
        // name.
        String bgHoverTypeName = PreferencesUtil.getPrefs(context, bgHoverType, (String) getInstance().getDefaultValue(bgHoverType));
        return BgHoverTypes.getNumbersByName(bgHoverTypeName);
    }

    public HandTypes getHandTypes(Context context) {
        // Falls back to the name of HandTypes.TYPE_1 when no hands type has been saved.
        String handTypes = PreferencesUtil.getPrefs(context, KEY_HANDS_TYPE, (String) getInstance().getDefaultValue(KEY_HANDS_TYPE));
        return HandTypes.getTypeByName(handTypes);
    }

    public String getTimeZoneId(Context context) {
        // Returns the raw zone id string; with nothing saved it is the id recorded when loadValues
        // ran.
        return PreferencesUtil.getPrefs(context, KEY_TIME_ZONE_ID, (String) getInstance().getDefaultValue(KEY_TIME_ZONE_ID));
    }
}
