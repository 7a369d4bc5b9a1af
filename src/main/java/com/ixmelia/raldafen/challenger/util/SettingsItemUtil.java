/*
 * Turns each settings list item into what its row shows and what a tap on it does.
 * loadSettingValues reads the item's stored preference, falling back to a default from
 * WatchConstants, WeatherConstants, ColorConstants or GoogleFitConstants, and writes a summary or
 * colour into the adapter's view holder. onItemClicked writes a new value back, resets a counter
 * in ConfigData, or fires a pending intent. Both methods choose a branch from the item's runtime
 * class and then, for several types, from its prefKey string, so a new key needs a case in the
 * matching switch and a default in the matching constants class.
 */
package com.ixmelia.raldafen.challenger.util;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.settings.ActionPrefSettingsItem;
import com.ixmelia.raldafen.challenger.settings.BoolPrefSettingsItem;
import com.ixmelia.raldafen.challenger.settings.ColorSettingsItem;
import com.ixmelia.raldafen.challenger.settings.EnumSettingsItem;
import com.ixmelia.raldafen.challenger.settings.NumberValueSettingsItem;
import com.ixmelia.raldafen.challenger.settings.PendingIntentSettingsItem;
import com.ixmelia.raldafen.challenger.settings.SettingsAdapter;
import com.ixmelia.raldafen.challenger.settings.SettingsItem;
import com.ixmelia.raldafen.challenger.settings.StringValueSettingsItem;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.constants.ColorConstants;
import com.ixmelia.raldafen.shared.settings.constants.ComplicationConstants;
import com.ixmelia.raldafen.shared.settings.constants.GoogleFitConstants;
import com.ixmelia.raldafen.shared.settings.constants.WatchConstants;
import com.ixmelia.raldafen.shared.settings.constants.WeatherConstants;
import com.ixmelia.raldafen.shared.settings.enums.BgHoverTypes;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationType;
import com.ixmelia.raldafen.shared.settings.enums.DistanceUnit;
import com.ixmelia.raldafen.shared.settings.enums.HandTypes;
import com.ixmelia.raldafen.shared.settings.enums.PresetColor;
import com.ixmelia.raldafen.shared.settings.enums.ScreenTime;
import com.ixmelia.raldafen.shared.settings.enums.WatchDateFormat;
import com.ixmelia.raldafen.shared.settings.enums.WeatherLocation;
import com.ixmelia.raldafen.shared.settings.enums.WeatherProviders;
import com.ixmelia.raldafen.shared.settings.enums.WeatherUnit;
import com.ixmelia.raldafen.shared.settings.enums.WeatherUpdateTime;

/**
 * Holds only static methods and a log tag, so no state is kept between calls.
 */
public class SettingsItemUtil {

    private static final String TAG = "SettingsItemUtil";

    /**
     * Fills one row. It clears the summary, then sets it from preferences for on/off, text, number
     * and pending-intent items, or tints the icon and circle for colour items. Every branch only
     * writes to the holder and nothing is saved.
     */
    public static void loadSettingValues(final Context context, SettingsItem settingsItem, final SettingsAdapter.ViewHolder holder) {
        // A holder can still carry text from an earlier bind. Colour items and pending-intent
        // items with an empty key never set a summary, so without this they would keep that old
        // text.
        holder.setSummary(null);
        if (settingsItem instanceof BoolPrefSettingsItem) {
            BoolPrefSettingsItem boolPrefSettingsItem = (BoolPrefSettingsItem) settingsItem;
            // Each cast like this unboxes the default from the constants class, so the key needs a
            // default of exactly that type there. A missing or differently typed default throws
            // before the preference is read.
            boolean enabled = PreferencesUtil.getPrefs(context, boolPrefSettingsItem.prefKey, (boolean) WatchConstants.getInstance().getDefaultValue(boolPrefSettingsItem.prefKey));
            // Shows the on or off label upper-cased.
            holder.setSummary(context.getString(enabled ? R.string.on : R.string.off).toUpperCase());
        } else if (settingsItem instanceof StringValueSettingsItem) {
            StringValueSettingsItem stringValueSettingsItem = (StringValueSettingsItem) settingsItem;
            String value = "";
            // The keys listed below map to a label; any other non-empty key shows its stored value.
            if (!TextUtils.isEmpty(stringValueSettingsItem.prefKey)) {
                switch (stringValueSettingsItem.prefKey) {
                    case "WEATHER_LOCATION":
                        // The stored name is turned into a WeatherLocation so the row shows a
                        // localised label instead of the raw name.
                        WeatherLocation weatherLocation = WeatherLocation.getLocationByName(PreferencesUtil.getPrefs(context, stringValueSettingsItem.prefKey, (String) WeatherConstants.getInstance().getDefaultValue(stringValueSettingsItem.prefKey)));
                        // A custom location has no fixed label, so the saved city name is shown
                        // instead, read with an empty default.
                        if (WeatherLocation.CUSTOM.equals(weatherLocation)) {
                            value = PreferencesUtil.getPrefs(context, "SELECTED_CITY", "");
                        } else {
                            value = context.getString(weatherLocation.getResourceId());
                        }
                        break;
                    case "WEATHER_UNIT":
                        value = context.getString(WeatherUnit.getUnitByName(PreferencesUtil.getPrefs(context, stringValueSettingsItem.prefKey, (String) WeatherConstants.getInstance().getDefaultValue(stringValueSettingsItem.prefKey))).getResourceId());
                        break;
                    case "DISTANCE_UNIT":
                        // Ignores any value stored under this key and asks GoogleFitConstants for
                        // the unit instead.
                        value = context.getString(GoogleFitConstants.getDistanceUnit(context).getResourceId());
                        break;
                    default:
                        value = PreferencesUtil.getPrefs(context, stringValueSettingsItem.prefKey, (String) WatchConstants.getInstance().getDefaultValue(stringValueSettingsItem.prefKey));
                        break;
                }
            } else {
                // An empty or null key skips the switch, because switching on a null String
                // throws. It falls back to the same plain lookup the default case uses.
                value = PreferencesUtil.getPrefs(context, stringValueSettingsItem.prefKey, (String) WatchConstants.getInstance().getDefaultValue(stringValueSettingsItem.prefKey));
            }
            holder.setSummary(value);
        } else if (settingsItem instanceof NumberValueSettingsItem) {
            NumberValueSettingsItem numberValueSettingsItem = (NumberValueSettingsItem) settingsItem;
            // Shown as a plain decimal, e.g. a stored 15 becomes "15".
            int number = PreferencesUtil.getPrefs(context, numberValueSettingsItem.prefKey, (int) WatchConstants.getInstance().getDefaultValue(numberValueSettingsItem.prefKey));
            holder.setSummary(String.valueOf(number));
        } else if (settingsItem instanceof ColorSettingsItem) {
            ColorSettingsItem colorSettingsItem = (ColorSettingsItem) settingsItem;
            // Colour items show no text. Their colour code tints both the icon and the circle
            // behind it.
            holder.setImageTintColor(colorSettingsItem.colorCode);
            holder.setCircleBackgroundColor(colorSettingsItem.colorCode);
        } else if (settingsItem instanceof PendingIntentSettingsItem) {
            PendingIntentSettingsItem pendingIntentSettingsItem = (PendingIntentSettingsItem) settingsItem;
            String summaryText = "";
            // With an empty or null key no summary is set, so the null from the start of the
            // method stays.
            if (!TextUtils.isEmpty(pendingIntentSettingsItem.prefKey)) {
                switch (pendingIntentSettingsItem.prefKey) {
                    case "BG_PRESET_AMBIENT_COLOR":
                    case "BG_PRESET_INTERACTIVE_COLOR":
                        // Both preset keys share this path. The stored int id picks a PresetColor,
                        // whose label becomes the summary and whose progress colour fills the
                        // circle.
                        PresetColor presetColor = PresetColor.getPresetColorById(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) ColorConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summaryText = context.getString(presetColor.getResourceId());
                        holder.setCircleBackgroundColor(presetColor.getProgressColorId());
                        break;
                    case "BG_HOVER_NUMBER":
                        BgHoverTypes bgHoverTypes = BgHoverTypes.getNumbersByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) WatchConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summaryText = context.getString(bgHoverTypes.getResourceId());
                        break;
                    case "GOOGLE_UPDATE_TIME":
                        // The update interval comes from GoogleFitConstants rather than from a
                        // direct read of this key.
                        summaryText = context.getString(GoogleFitConstants.getGoogleUpdateTime(context).getResourceId());
                        break;
                    case "KEY_GOALS_STEPS":
                        int stepsGoal = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey));
                        // Goal rows join the stored number and a unit label with a space, e.g. a
                        // stored 8000 gives 8000 followed by the steps label.
                        summaryText = stepsGoal + " " + context.getString(R.string.title_steps);
                        break;
                    case "KEY_GOALS_DISTANCE":
                        // The unit follows ConfigData rather than preferences. Only a distanceUnit
                        // equal to "KM" picks the kilometre label; any other value, null included,
                        // picks miles.
                        boolean isKm = DistanceUnit.KM.name().equals(ConfigData.get().distanceUnit);
                        int distanceGoal = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey));
                        summaryText = distanceGoal + " " + context.getString(isKm ? R.string.title_settings_km : R.string.title_settings_miles);
                        break;
                    case "KEY_GOALS_RUNNING":
                        int runGoal = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey));
                        summaryText = runGoal + " " + context.getString(R.string.title_settings_minutes);
                        break;
                    case "KEY_GOALS_BIKING":
                        int bikeGoal = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey));
                        summaryText = bikeGoal + " " + context.getString(R.string.title_settings_minutes);
                        break;
                    case "KEY_GOALS_CALORIES":
                        int caloriesGoal = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey));
                        summaryText = caloriesGoal + " " + context.getString(R.string.title_calories);
                        break;
                    case "KEY_GOALS_WALKING":
                        int walkGoal = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (int) GoogleFitConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey));
                        summaryText = walkGoal + " " + context.getString(R.string.title_settings_minutes);
                        break;
                    case "WEATHER_UPDATE_TIME":
                        WeatherUpdateTime weatherUpdateTime = WeatherUpdateTime.getTimeByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) WeatherConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summaryText = context.getString(weatherUpdateTime.getResourceId());
                        break;
                    case "WEATHER_PROVIDER":
                        WeatherProviders weatherProviders = WeatherProviders.getProviderByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) WeatherConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summaryText = context.getString(weatherProviders.getResourceId());
                        break;
                    case "HANDS_TYPE":
                        // HANDS_TYPE, SCREEN_TIME and DATE_FORMAT take their defaults from
                        // ColorConstants, unlike the watch and weather keys above.
                        HandTypes handTypes = HandTypes.getTypeByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) ColorConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summaryText = context.getString(handTypes.getResourceId());
                        break;
                    case "SCREEN_TIME":
                        ScreenTime screenTime = ScreenTime.getScreenTimeByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) ColorConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summaryText = context.getString(screenTime.getResourceId());
                        break;
                    case "DATE_FORMAT":
                        WatchDateFormat watchDateFormat = WatchDateFormat.getFormatByName(PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, (String) ColorConstants.getInstance().getDefaultValue(pendingIntentSettingsItem.prefKey)));
                        summaryText = context.getString(watchDateFormat.getResourceId());
                        break;

                    // Keys "0" to "3" name complication slots. The slot's type name comes from
                    // ComplicationConstants and is resolved to a ComplicationType.
                    case "0":
                    case "1":
                    case "2":
                    case "3":
                        String prefComplication = ComplicationConstants.getInstance().getComplicationTypeName(context, pendingIntentSettingsItem.prefKey);
                        ComplicationType complicationType = ComplicationType.getComplicationByName(prefComplication);
                        // An external provider has no built-in label, so the name saved for that
                        // slot is shown; slot "2" reads EXTRA_COMPLICATION_PROVIDER_NAME_2.
                        if (ComplicationType.EXTERNAL.equals(complicationType)) {
                            summaryText = PreferencesUtil.getPrefs(context, "EXTRA_COMPLICATION_PROVIDER_NAME_" + pendingIntentSettingsItem.prefKey, "");
                        } else {
                            summaryText = context.getString(complicationType.getResourceId());
                        }
                        break;
                    case "KEY_GOOGLE_LOGIN":
                        boolean enabled = PreferencesUtil.getPrefs(context, pendingIntentSettingsItem.prefKey, false);
                        // isWear2 always returns true, so the signed-in or not-signed-in label is
                        // always chosen. The preference is read with a false default.
                        if (WearDeviceUtil.isWear2()) {
                            summaryText = context.getString(enabled ? R.string.title_settings_google_signed : R.string.title_settings_google_not_signed).toUpperCase();
                        }
                        break;
                }
                // Runs for every non-empty key. A key with no case above therefore shows an empty
                // summary rather than null.
                holder.setSummary(summaryText);
            }
        } else {
            holder.setSummary(null);
        }
    }


    /**
     * Applies a tap to one item. Preference types are written at once, action items reset a
     * ConfigData counter, and pending-intent items hand control to their intent. Types are tested
     * in order and only the first match acts. An item of any other type does nothing beyond the
     * log line.
     */
    public static void onItemClicked(Context context, SettingsItem item) {
        Log.d(TAG, "onItemClicked() called with: item = [" + item.title + "]");

        if (item instanceof BoolPrefSettingsItem) {
            BoolPrefSettingsItem aItem = (BoolPrefSettingsItem) item;
            boolean enabled = PreferencesUtil.getPrefs(context, aItem.prefKey, (boolean) WatchConstants.getInstance().getDefaultValue(aItem.prefKey));
            // Flips the stored flag, e.g. a stored true saves false. An unset key flips its
            // WatchConstants default.
            PreferencesUtil.savePrefs(context, aItem.prefKey, !enabled);
        } else if (item instanceof StringValueSettingsItem) {
            StringValueSettingsItem aItem = (StringValueSettingsItem) item;
            // Reads the value, falling back to the given default, and saves it unchanged under the
            // same key.
            String enabled = PreferencesUtil.getPrefs(context, aItem.prefKey, (String) WatchConstants.getInstance().getDefaultValue(aItem.prefKey));
            PreferencesUtil.savePrefs(context, aItem.prefKey, enabled);
        } else if (item instanceof ColorSettingsItem) {
            ColorSettingsItem aItem = (ColorSettingsItem) item;
            // Stores the item's own colour code as the new value of its key.
            PreferencesUtil.savePrefs(context, aItem.prefKey, aItem.colorCode);
        } else if (item instanceof EnumSettingsItem) {
            EnumSettingsItem aItem = (EnumSettingsItem) item;
            // The enum is stored through toString, so readers must parse that same text back.
            PreferencesUtil.savePrefs(context, aItem.prefKey, aItem.anEnum.toString());
        } else if (item instanceof ActionPrefSettingsItem) {
            ActionPrefSettingsItem aItem = (ActionPrefSettingsItem) item;
            // The toast is shown for every action item before its key is checked, so keys without
            // a case still show it.
            Toast.makeText(context, R.string.toast_resetting, Toast.LENGTH_SHORT).show();
            // prefKey must not be null here, because switching on a null String throws.
            switch (aItem.prefKey) {
                case "RESET_WATER":
                    // Resets only the in-memory counter on ConfigData. Nothing is written to
                    // preferences in this method.
                    ConfigData.get().currentWater = 0;
                    break;
                case "RESET_COFFEE":
                    ConfigData.get().currentCoffee = 0;
                    break;
            }
        } else if (item instanceof PendingIntentSettingsItem) {
            try {
                PendingIntentSettingsItem aItem = (PendingIntentSettingsItem) item;
                // Hands control to whatever the pending intent targets. A cancelled intent only
                // prints its stack trace, and the tap has no other effect.
                aItem.intent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }
}
