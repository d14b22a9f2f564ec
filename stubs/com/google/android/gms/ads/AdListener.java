package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: what an ad reports to its owner.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
