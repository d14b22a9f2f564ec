package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing: a store where nothing is bought. It connects at once, has the details
 * of any product asked for, and a purchase flow ends with the user canceling it. Only a test's
 * own call to recordPurchase puts a purchase in it.
 */
public class BillingClient {
    private static final ArrayList<Purchase> purchases = new ArrayList<>();
    // The client that connected last, which the store tells of new purchases.
    private static BillingClient connected;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests: the user buys the product in the store (state 1), or starts paying for it (state
     * 2); the connected app is told, as the store tells it.
     */
    public static void recordPurchase(Purchase purchase) {
        purchases.add(purchase);
        if (connected != null) {
            connected.listener.onPurchasesUpdated(new BillingResult(0), new ArrayList<>(purchases));
        }
    }

    /**
     * For tests: forgets every purchase.
     */
    public static void reset() {
        purchases.clear();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        connected = this;
        stateListener.onBillingSetupFinished(new BillingResult(0));
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(0), new ArrayList<>(purchases));
    }

    /**
     * Answers synchronously, with details for any SKU, known or not; Play Billing answers later
     * and only for products the store has.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        detailsListener.onSkuDetailsResponse(new BillingResult(0), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        listener.onPurchasesUpdated(new BillingResult(1), null);
        return new BillingResult(0);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        ackListener.onAcknowledgePurchaseResponse(new BillingResult(0));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here; Play Billing's build throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * A null listener is accepted here, while Play Billing's build throws for it.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
