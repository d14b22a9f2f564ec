package ads.tutorial;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Cache object for the results of loading a native ad.
 */
public class LoadedNativeAd {

    public final UnifiedNativeAd nativeAd;
    public final long loadedAt;

    public LoadedNativeAd(UnifiedNativeAd nativeAd) {

        this.nativeAd = nativeAd;
        // The time the cache received the ad. NativeAdCache replaces the smallest value first when
        // full.
        this.loadedAt = System.currentTimeMillis();
    }

}
