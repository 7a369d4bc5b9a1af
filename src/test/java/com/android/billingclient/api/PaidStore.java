package com.android.billingclient.api;

/**
 * Test code only: makes the billing stand-in's store answer as a user who pays.
 */
public final class PaidStore {
    private PaidStore() {
    }

    public static void setPaid(boolean paid) {
        BillingClient.paid = paid;
    }
}
