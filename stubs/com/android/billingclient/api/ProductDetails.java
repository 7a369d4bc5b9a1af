/*
 * Stand-in for the Play Billing Library ProductDetails: a product the store sells.
 */
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
