/*
 * Checks InterstitialRotator against a live SettingsActivity, counting each closed interstitial
 * through the callback. With ads on, every show call ends in one close; with ads off, none does.
 */
package ads.ui;

import static org.junit.Assert.assertEquals;

import magic.mobot.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialRotatorTest {

    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    private int closed;

    @Test
    public void oneLoadedInterstitialShowsAtATimeAndTheNextLoadsAfterIt() {
        InterstitialRotator rotator = new InterstitialRotator(activity, new String[] { "a", "b" }, true, () -> closed++);

        rotator.showRandomInterstitial();
        // Each show closes before the next call, so three calls give three closes.
        assertEquals(1, closed);
        rotator.showRandomInterstitial();
        rotator.showRandomInterstitial();
        assertEquals(3, closed);
    }

    @Test
    public void noInterstitialShowsWithoutAds() {
        new InterstitialRotator(activity, new String[] { "a" }, false, () -> closed++).showRandomInterstitial();

        assertEquals(0, closed);
    }
}
