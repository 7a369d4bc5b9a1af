package com.ixmelia.raldafen.challenger.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.ixmelia.raldafen.challenger.R;
import com.ixmelia.raldafen.challenger.event.OnPremiumSetEvent;
import com.ixmelia.raldafen.challenger.fragment.MainFragment;
import com.ixmelia.raldafen.challenger.fragment.MarketingFragment;
import com.ixmelia.raldafen.shared.fit.service.GoogleFitUpdateService;
import com.ixmelia.raldafen.shared.preference.PreferencesUtil;
import com.ixmelia.raldafen.shared.settings.constants.CommonConstants;
import com.ixmelia.raldafen.shared.weather.service.UpdateWeatherService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The phone app: a pager with the watch face settings (MainFragment) and the other watch faces
 * (MarketingFragment), and the purchase of premium through Play Billing. A bought premium is
 * stored as BUY_PREMIUM and announced with OnPremiumSetEvent; the settings page then unlocks its
 * premium controls and tells the watch. On start it asks for the location the automatic weather
 * needs and brings the weather up to date.
 */
public class MainActivity extends FragmentActivity implements PurchasesUpdatedListener {
    private static final String TAG = "MainActivity";
    /**
     * When set, DataListenerService shows a toast for every message from the watch.
     */
    public static boolean DEBUG = false;
    private static final int SETTINGS_TAB = 0;
    private static final int MARKETING_TAB = 1;

    private MaterialViewPager materialViewPager;
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateWeatherService.setPhoneContext(this);
        GoogleFitUpdateService.setPhoneContext(this);
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }
        UpdateWeatherService.startOneTime(false);
        setContentView(R.layout.activity_main);
        materialViewPager = findViewById(R.id.materialViewPager);
        materialViewPager.getViewPager().setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == MARKETING_TAB ? new MarketingFragment() : new MainFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == MARKETING_TAB ? R.string.phone_tab_more_faces : R.string.phone_tab_settings);
            }
        });
        materialViewPager.getPagerTitleStrip().setViewPager(materialViewPager.getViewPager());
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
    }

    @Override
    protected void onDestroy() {
        billingClient.endConnection();
        super.onDestroy();
    }

    /**
     * Connects to Play Billing when needed and starts the purchase of the premium SKU; the result
     * comes to onPurchasesUpdated.
     */
    public void startPurchase() {
        if (billingClient.isReady()) {
            launchPremiumPurchase();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    launchPremiumPurchase();
                } else {
                    Log.w(TAG, "Billing setup failed: " + responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "Billing service disconnected");
            }
        });
    }

    private void launchPremiumPurchase() {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(CommonConstants.PREMIUM_SKU)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.launchBillingFlow(this, params);
    }

    public void showMarketingTab() {
        materialViewPager.getViewPager().setCurrentItem(MARKETING_TAB);
    }

    /**
     * Only a purchase of the premium SKU sets premium; a cancelled or failed flow changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (CommonConstants.PREMIUM_SKU.equals(purchase.getSku())) {
                    PreferencesUtil.savePrefs(this, CommonConstants.KEY_BUY_PREMIUM, true);
                    EventBus.getDefault().post(new OnPremiumSetEvent());
                    Toast.makeText(this, R.string.phone_premium_thanks, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Log.d(TAG, "Purchase not completed: " + responseCode);
            Toast.makeText(this, R.string.phone_purchase_not_completed, Toast.LENGTH_SHORT).show();
        }
    }
}
