package com.ixmelia.raldafen.challenger.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.billingclient.api.PaidStore;
import com.google.android.gms.wearable.internal.WearNode;
import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.activity.PhoneApp;
import com.ixmelia.raldafen.challenger.launch.Host;
import com.ixmelia.raldafen.challenger.launch.WatchDriver;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.ConfigData;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationPosition;
import com.ixmelia.raldafen.shared.settings.enums.ComplicationType;
import com.ixmelia.raldafen.shared.settings.enums.WatchOption;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A CoreWatchFace showing CLOCK, with premium bought by a paying user in the phone app and carried
 * to the watch by the data layer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PremiumFace {
    static final int[] MENU = {234, 163};
    static final int[] CENTRE = {240, 240};
    static final int[] BACK = {273, 343};
    static final int[] LOCKER = {269, 423};
    static final int[][] SLOTS = {{238, 97}, {351, 249}, {238, 343}, {128, 264}};

    protected final Context watchContext = WearNode.watch(Host.app());
    protected PhoneApp phone;
    protected WatchDriver watch;

    @Before
    public void buyPremiumOnThePhone() {
        ConfigData.get().viewOption = WatchOption.CLOCK;
        ConfigData.get().locked = false;
        phone = new PhoneApp();
        watch = phone.watch;
        PaidStore.setPaid(true);
        phone.click(R.id.btnPremium1);
        PaidStore.setPaid(false);
        // Frames are compared: no tap indicator in them
        PreferencesUtil.savePrefs(watchContext, "SHOW_TAP_INDICATOR", false);
    }

    @After
    public void stop() {
        phone.stop();
    }

    void tap(int[] point) {
        watch.tap(point[0], point[1]);
    }

    /** Stores the slot's type, as the settings from the phone do. */
    void slot(ComplicationPosition position, ComplicationType type) {
        PreferencesUtil.savePrefs(watchContext, position.getKeyValue(), type.name());
        Host.idle();
    }

    /** From CLOCK, opens MENU and taps the slot. */
    void tapSlot(ComplicationPosition position) {
        tap(MENU);
        tap(SLOTS[position.ordinal()]);
    }

    Bitmap frameCopy() {
        return watch.frame().copy(Bitmap.Config.ARGB_8888, false);
    }
}
