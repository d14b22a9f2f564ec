package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads: a native ad whose texts are plain placeholder words; it has no
 * price or store.
 */
public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "An advertisement.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public void destroy() {
    }
}
