/*
 * Stand-in for the Play Billing Library ProductDetailsResponseListener: the products found.
 */
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
