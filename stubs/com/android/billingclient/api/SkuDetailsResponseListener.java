package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing: receives the details of the products asked for.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details);
}
