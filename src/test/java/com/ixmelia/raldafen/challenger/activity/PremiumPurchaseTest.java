/*
 * Robolectric tests of the premium purchase. Setup makes billing report a paid purchase, starts a
 * fresh PhoneApp and clicks the first premium button. The tests then check that BUY_PREMIUM is
 * stored, the premium controls are enabled, the button is hidden and ConfigData reports premium.
 * They also check that a step goal and a reset to defaults keep this state. tearDown clears the
 * paid flag and stops the app, so the next test starts unpaid.
 */
package com.ixmelia.raldafen.challenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.PaidStore;
import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.shared.settings.ConfigData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {
    private PhoneApp app;

    @Before
    public void buyPremium() {
        // This is set before the app is built and the button is clicked, so the purchase runs
        // against a paid store.
        PaidStore.setPaid(true);
        app = new PhoneApp();
        app.click(R.id.btnPremium1);
    }

    @After
    public void tearDown() {
        PaidStore.setPaid(false);
        app.stop();
    }

    @Test
    public void paidPurchaseUnlocksTheControlsAndTheWatch() {
        assertEquals(true, app.stored("BUY_PREMIUM"));
        assertTrue(app.view(R.id.fullAmbient).isEnabled());
        assertTrue(app.view(R.id.goalSteps).isEnabled());
        assertEquals(View.INVISIBLE, app.view(R.id.btnPremium1).getVisibility());
        assertTrue(ConfigData.get().isPremium());
    }

    @Test
    public void goalReachesTheWatch() {
        ((EditText) app.view(R.id.goalSteps)).setText("8000");
        // Host.idle repeats the main looper, server calls, due work and started services until
        // none is busy, so the text change has taken effect before the asserts.
        Host.idle();
        assertEquals(8000, app.stored("KEY_GOALS_STEPS"));
        assertEquals(8000, ConfigData.get().goalSteps);
    }

    @Test
    public void resetToDefaultsKeepsThePurchase() {
        app.click(R.id.btnResetDataToDefault);
        // button1 is the positive button of the dialog that the reset click opens.
        app.click(android.R.id.button1);
        assertEquals(true, app.stored("BUY_PREMIUM"));
        assertTrue(ConfigData.get().isPremium());
    }
}
