package com.android.billingclient.api;

/**
 * Stand-in for Play Billing: a response code (0 OK, 1 user canceled).
 */
public class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
