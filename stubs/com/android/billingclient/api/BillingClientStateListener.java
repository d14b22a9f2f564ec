package com.android.billingclient.api;

/**
 * Stand-in for Play Billing: told when the connection to the store is set up or lost.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
