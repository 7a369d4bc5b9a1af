/*
 * Stand-in for the Play Billing Library BillingClientStateListener, in its 1.x form (a response
 * code) and its later form (a BillingResult); a listener overrides the one it knows.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    default void onBillingSetupFinished(BillingResult billingResult) {
        onBillingSetupFinished(billingResult.getResponseCode());
    }

    default void onBillingSetupFinished(int responseCode) {
    }

    void onBillingServiceDisconnected();
}
