package ads.ui;

import androidx.appcompat.app.AppCompatActivity;

import app.tabs.App;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Controls display of a single interstitial ad, and refreshing of the data.
 */
public class InterstitialController {

    private final AppCompatActivity activity;
    private final String adUnitId;
    private final boolean adsEnabled;
    private final Runnable onClosed;
    private InterstitialAd interstitialAd = null;
    /**
     * Stays -1 until the first request. tryShow then sees a very large delay and requests at once.
     */
    private long lastLoadTime = -1;

    /**
     * @param adsEnabled Turn off all ad loading and display.
     * @param onClosed Optional action to perform after this interstitial closes, may be null.
     */
    public InterstitialController(AppCompatActivity activity, String adUnitId, boolean adsEnabled, Runnable onClosed) {

        this.activity = activity;
        this.adUnitId = adUnitId;
        this.adsEnabled = adsEnabled;
        this.onClosed = onClosed;

        // Only an enabled controller creates and requests an ad. Otherwise interstitialAd stays
        // null and every method returns early.
        if (this.adsEnabled) {
            this.createAd();
            this.requestAd();
        }
    }

    private void createAd() {

        if (activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        // Cleared before the enabled check, so a disabled controller never keeps an earlier ad.
        this.interstitialAd = null;

        if (!this.adsEnabled) {
            return;
        }

        this.interstitialAd = new InterstitialAd(activity);
        this.interstitialAd.setAdUnitId(adUnitId);

        // Load a new ad as soon as the current one is closed by the user.
        interstitialAd.setAdListener(new ClosedListener(this));
    }

    private void requestAd() {

        if (activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        if (interstitialAd == null) {
            return;
        }

        if (!adsEnabled) {
            return;
        }

        // Load it as soon as possible.

        AdRequest adRequest = App.getInstance().getAdRequestFactory().buildRequest();
        interstitialAd.loadAd(adRequest);

        // Records when the request was sent, not when the load finished. The 60 s retry in tryShow
        // counts from here.
        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * Show ad only if it has already been loaded.
     *
     * @return True if the ad was shown.
     */
    public boolean tryShow() {

        if (activity.isDestroyed()) {
            return false;
        }

        if (interstitialAd == null) {
            return false;
        }

        if (!adsEnabled) {
            return false;
        }

        // Seconds since the last load request.

        long now = System.currentTimeMillis();
        // For example, a request at 10 000 ms and now at 75 000 ms give 65 s, which is over the
        // limit, so a new request goes out.
        long delayMs = now - lastLoadTime;
        double delaySec = delayMs / 1000.0;

        // If ad is already loaded, try to display it.

        if (interstitialAd.isLoaded()) {

            // If show throws OutOfMemoryError, the ad object is rebuilt and requested again.
            // Returning false lets the rotator try another ad.
            try {
                interstitialAd.show();
                return true;
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
                createAd();
                requestAd();
                return false;
            }
        }

        // Otherwise, reload the one we already have if the time limit has passed.

        if (delaySec > 60.0) {
            // A not-yet-loaded ad is requested again at most once per 60 s of calls.
            requestAd();
        }

        return false;
    }

    /**
     * Notify owner that the user is done with this ad, and request a new one.
     */
    private static class ClosedListener extends AdListener {

        private final InterstitialController controller;

        public ClosedListener(InterstitialController controller) {
            this.controller = controller;
        }

        @Override
        public void onAdClosed() {

            // The next ad is requested before the owner's onClosed action runs.
            if (controller == null) {
                return;
            }

            // Request a new ad if the ad is closed.
            controller.requestAd();

            if (controller.onClosed == null) {
                return;
            }

            controller.onClosed.run();
        }
    }
}
