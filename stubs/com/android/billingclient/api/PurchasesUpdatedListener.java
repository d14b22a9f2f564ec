package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing: told of the user's purchases when they change.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
