/*
 * Stand-in for the Play Billing Library AcknowledgePurchaseResponseListener: the end of an acknowledgement.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
