package ads.ui;

import androidx.appcompat.app.AppCompatActivity;

import geometry.RandomSampler;

import java.util.Random;

/**
 * Rotates the display of a series of interstitial ads.
 */
public class InterstitialRotator {

    protected final boolean adsEnabled;
    protected final AppCompatActivity activity;
    private final InterstitialController[] interstitials;

    /**
     * @param adsEnabled Completely turn off the display and loading of interstitials.
     * @param onClosed Optional custom action to perform after any interstitial closes, may be null.
     */
    public InterstitialRotator(AppCompatActivity activity, String[] adUnitIds, boolean adsEnabled, Runnable onClosed) {

        this.activity = activity;
        this.adsEnabled = adsEnabled;

        // With ads disabled the array stays null and no controller is built, so nothing is ever
        // loaded.
        if (!this.adsEnabled) {
            this.interstitials = null;
            return;
        }

        // Otherwise, create the list of ad objects for each available unit id.

        int count = adUnitIds.length;
        this.interstitials = new InterstitialController[count];

        for (int i = 0; i < count; ++i) {
            this.interstitials[i] = new InterstitialController(this.activity, adUnitIds[i], this.adsEnabled, onClosed);
        }
    }

    /**
     * Shows at most one interstitial per call. If none is loaded, the call does nothing.
     */
    public void showRandomInterstitial() {

        if (activity.isDestroyed()) {
            return;
        }

        if (interstitials == null) {
            return;
        }

        if (!adsEnabled) {
            return;
        }

        Random random = new Random();
        // Each returned index is tried in turn. The first ad that actually shows ends the loop.
        int[] sampledIndices = RandomSampler.pickDistinct(random, interstitials.length, interstitials.length);

        for (int index : sampledIndices) {
            boolean shown = interstitials[index].tryShow();
            if (shown) {
                return;
            }
        }

        // Just do nothing if not is ready to show.
    }

}
