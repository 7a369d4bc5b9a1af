/*
 * Stand-in for the Play Billing Library 1.x BillingClient (com.android.billingclient:billing, an
 * AAR). There is no store here: the billing flow ends as a user who does not pay (USER_CANCELED,
 * no purchase). Only test code, in this package, can set the store to paid; then the flow ends
 * with a purchase of the asked SKU. Answers come later on the main thread, as the real ones do.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class BillingClient {
    /** Set only by test code in this package. */
    static boolean paid;

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public void endConnection() {
        ready = false;
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_UNAVAILABLE;
        }
        final boolean paidNow = paid;
        main.post(() -> {
            if (paidNow) {
                String json = "{\"productId\":\"" + params.getSku() + "\",\"purchaseState\":0,\"purchaseTime\":"
                        + System.currentTimeMillis() + "}";
                listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(new Purchase(json, "")));
            } else {
                listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            }
        });
        return BillingResponse.OK;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
