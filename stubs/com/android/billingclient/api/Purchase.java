package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing: one purchase of a product (state 1 purchased, 2 pending).
 */
public class Purchase {
    private final String sku;
    private final int purchaseState;
    private final String purchaseToken;
    boolean acknowledged;

    public Purchase(String sku, int purchaseState) {
        this.sku = sku;
        this.purchaseState = purchaseState;
        // The token is made here from the SKU and a clock reading, where Play Billing's comes from
        // the store.
        this.purchaseToken = sku + "-" + System.nanoTime();
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * The user's purchases, as a query answers them.
     */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
