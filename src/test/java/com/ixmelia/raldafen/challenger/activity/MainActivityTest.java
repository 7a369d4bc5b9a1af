/*
 * Drives the phone's MainActivity through PhoneApp. Each test checks that settings edits reach the
 * shared ConfigData the watch reads, are kept in default shared preferences, and are shown back on
 * screen. Each test builds its own PhoneApp, and tearDown stops it together with the watch it
 * runs.
 */
package com.ixmelia.raldafen.challenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.internal.WearNode;
import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.util.Sender;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every test assigns this before anything else, because tearDown stops it.
     */
    private PhoneApp app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void openingTheSettingsSendsNothingToTheWatch() {
        app = new PhoneApp();
        // The list is passed as the failure message, so any unexpected settings map gets printed.
        assertTrue(app.toWatch.toString(), app.toWatch.isEmpty());
    }

    @Test
    public void switchesReachTheWatch() {
        app = new PhoneApp();
        app.click(R.id.use24HourFormat);
        app.click(R.id.useAnimation);
        assertTrue(ConfigData.get().use24hFormat);
        assertFalse(ConfigData.get().useAnimation);
    }

    @Test
    public void spinnerChoiceReachesTheWatch() {
        app = new PhoneApp();
        ((Spinner) app.view(R.id.dateFormatsSpinner)).setSelection(2);
        // The selection is reported only after pending work runs, so the test idles before reading
        // ConfigData; position 2 gives TYPE_3.
        Host.idle();
        assertEquals("TYPE_3", ConfigData.get().dateFormat);
    }

    @Test
    public void presetSpinnerSendsThePresetNotAColour() {
        app = new PhoneApp();
        int background = ConfigData.get().backgroundColor;
        ((Spinner) app.view(R.id.backgroundInteractiveColorSpinner)).setSelection(4);
        Host.idle();
        // Position 4 is sent as preset 4, and the background colour itself stays as it was.
        assertEquals(4, ConfigData.get().presetColor);
        assertEquals(background, ConfigData.get().backgroundColor);
    }

    @Test
    public void pickedColourIsStoredAndReachesTheWatch() {
        app = new PhoneApp();
        app.click(R.id.textColor);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.colorHex)).setText("#3F51B5");
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(0xFF3F51B5, app.stored("TEXT_INTERACTIVE_COLOR"));
        assertEquals(0xFF3F51B5, ConfigData.get().textColor);
        assertEquals(app.activity.getString(R.string.text_color_picker), shadowOf(picker).getTitle().toString());
    }

    @Test
    public void storedSettingsAreShown() {
        // Written before the app starts, so the screen must read them back: TYPE_4 shows at
        // position 3, just as TYPE_3 sits at 2 and TYPE_1 at 0.
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putString("DATE_FORMAT", "TYPE_4")
                .putBoolean("ENABLE_NOTIFICATION", false).putInt("BG_PRESET_INTERACTIVE_COLOR", 3).commit();
        app = new PhoneApp();
        assertEquals(3, ((Spinner) app.view(R.id.dateFormatsSpinner)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) app.view(R.id.backgroundInteractiveColorSpinner)).getSelectedItemPosition());
        assertFalse(((Switch) app.view(R.id.enableNotification)).isChecked());
    }

    @Test
    public void settingChangedOnTheWatchShowsOnThePhone() {
        app = new PhoneApp();
        DataMap fromWatch = new DataMap();
        fromWatch.putBoolean("24_DIGITAL_CLOCK", true);
        // Sent from the watch node, so the phone must both store the key and update the switch.
        Sender.sendDataMap(WearNode.watch(Host.app()), fromWatch);
        Host.idle();
        assertEquals(true, app.stored("24_DIGITAL_CLOCK"));
        assertTrue(((Switch) app.view(R.id.use24HourFormat)).isChecked());
    }

    @Test
    public void resetPutsTheDefaultsBackOnPhoneAndWatch() {
        app = new PhoneApp();
        ((Spinner) app.view(R.id.dateFormatsSpinner)).setSelection(2);
        Host.idle();
        app.click(R.id.btnResetDataToDefault);
        app.click(android.R.id.button1);
        assertEquals("TYPE_1", app.stored("DATE_FORMAT"));
        assertEquals("TYPE_1", ConfigData.get().dateFormat);
        assertEquals(0, ((Spinner) app.view(R.id.dateFormatsSpinner)).getSelectedItemPosition());
    }

    @Test
    public void remoteInstallOpensTheStorePageOnTheWatch() {
        app = new PhoneApp();
        app.click(R.id.btnRemoteInstall);
        assertEquals("market://details?id=" + app.activity.getPackageName(),
                shadowOf(Host.app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void unpaidPurchaseUnlocksNothing() {
        app = new PhoneApp();
        // PaidStore is left unpaid here, so the premium click stores no flag, leaves fullAmbient
        // disabled and sends nothing to the watch.
        app.click(R.id.btnPremium1);
        assertNull(app.stored("BUY_PREMIUM"));
        assertFalse(app.view(R.id.fullAmbient).isEnabled());
        assertFalse(ConfigData.get().isPremium());
        assertTrue(app.toWatch.isEmpty());
    }

    @Test
    public void learnMoreShowsTheOtherFaces() {
        app = new PhoneApp();
        app.click(R.id.btnLearnMore);
        // Learn more moves the pager to its second page, index 1.
        assertEquals(1, ((MaterialViewPager) app.view(R.id.materialViewPager)).getViewPager().getCurrentItem());
    }
}
