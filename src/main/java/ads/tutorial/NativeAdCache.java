package ads.tutorial;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.util.ErrorReporter;
import app.tabs.App;
import app.tabs.BaseActivity;

import java.util.ArrayList;

/**
 * Holds onto the minimum necessary amount of native ad data.
 */
public class NativeAdCache {

    private final boolean enabled;
    private final int maxAds;
    private final ArrayList<LoadedNativeAd> ads;
    private final String[] unitIds;
    private long lastLoadTime = -1;

    /**
     * The cap of five ads per unit id matches the five each loadAds call requests per unit. For
     * example, 3 unit ids allow 15 cached ads.
     */
    public NativeAdCache(String[] unitIds, boolean enabled) {

        this.unitIds = unitIds;
        this.enabled = enabled;

        this.ads = new ArrayList<>();

        // Based on the number of available ad IDs.
        // Each loading operation may create N ads.
        this.maxAds = this.unitIds.length * 5;
    }

    /**
     * If full, then replace an existing ad.
     *
     * @param ad The new ad to add to the cache.
     */
    public void add(UnifiedNativeAd ad) {

        // When disabled, the new ad is not cached and any cached ads are dropped from the list.
        if (!enabled) {
            ads.clear();
            return;
        }

        // Simply add, if still under the limit.

        if (this.ads.size() < this.maxAds) {
            this.ads.add(new LoadedNativeAd(ad));
            return;
        }

        // Otherwise, find the oldest one.

        int countAds = this.ads.size();
        if (countAds <= 0) {
            // Should not be possible to reach here.
            ErrorReporter.fail();
        }

        long bestLoadTime = -1;
        int bestIndex = -1;
        for (int i = 0; i < countAds; ++i) {
            LoadedNativeAd next = ads.get(i);
            // The first ad seeds the minimum. With <= below, the last of several equal load times
            // is chosen.
            if (bestLoadTime < 0) {
                bestLoadTime = next.loadedAt;
                bestIndex = i;
            }
            if (next.loadedAt <= bestLoadTime) {
                bestIndex = i;
                bestLoadTime = next.loadedAt;
            }
        }

        // Replace it.

        if (bestLoadTime < 0) {
            // Should not be possible to reach here.
            ErrorReporter.fail();
        }
        if (bestIndex < 0) {
            // Should not be possible to reach here.
            ErrorReporter.fail();
        }

        // Remove the old.

        ads.get(bestIndex).nativeAd.destroy();
        // The old ad is destroyed and then removed. The new ad takes the same slot, so the other
        // ads keep their indices.
        ads.remove(bestIndex);

        // Add the new.

        ads.add(bestIndex, new LoadedNativeAd(ad));
    }

    public void destroyAll() {

        for (LoadedNativeAd next : ads) {
            next.nativeAd.destroy();
        }

        ads.clear();
    }

    /**
     * Indices past the end wrap around. With 4 ads, index 9 returns the ad at 1. Returns null when
     * the cache is empty.
     */
    public UnifiedNativeAd getAd(int index) {

        int countAds = ads.size();
        if (countAds <= 0) {
            return null;
        }

        // Repeat the ads as many times as needed.

        index %= countAds;

        return ads.get(index).nativeAd;
    }

    public boolean isEmpty() {
        return (ads.size() <= 0);
    }

    public void loadAds(BaseActivity activity) {

        if (activity.isDestroyed()) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        if (!enabled) {
            ads.clear();
            return;
        }

        // Do not load them more often than every five minutes.

        long now = System.currentTimeMillis();
        // 5 * 60 * 1000 = 300 000 ms.
        if (now - this.lastLoadTime < 5 * 60 * 1000) {
            return;
        }
        // The stamp is set before the loads start, so another call within five minutes is skipped
        // even while loads are still pending.
        this.lastLoadTime = now;

        for (String unitId : this.unitIds) {

            AdLoader adLoader = new AdLoader.Builder(activity, unitId)
                    .forUnifiedNativeAd(
                            new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

                                    // Ads that arrive after the activity has gone are destroyed
                                    // instead of cached.
                                    if (activity.isDestroyed()) {
                                        ad.destroy();
                                        return;
                                    }

                                    if (activity.isFinishing()) {
                                        ad.destroy();
                                        return;
                                    }

                                    // Get asynchronous callback and display on UI.
                                    NativeAdCache.this.add(ad);
                                    activity.galleryAdapter.refresh();
                                    activity.setRefreshing(false);
                                    activity.onAdsLoaded();
                                }
                            })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            // Methods in the NativeAdOptions.Builder class can be
                            // used here to specify individual options settings.
                            .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                            .build())
                    .build();

            // Up to five ads are requested per unit id on each call, and each one arrives through
            // the callback above.
            adLoader.loadAds(App.getInstance().getAdRequestFactory().buildRequest(), 5);
        }
    }
}
