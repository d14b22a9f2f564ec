package com.android.billingclient.api;

/**
 * Stand-in for Play Billing: the details of one product.
 */
public class SkuDetails {
    private final String sku;

    /**
     * Takes the product id itself; Play Billing builds SkuDetails from the store's JSON.
     */
    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
