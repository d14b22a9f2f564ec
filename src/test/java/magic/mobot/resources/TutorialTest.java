/*
 * Robolectric tests that drive the tutorial screens through real activity lifecycles and check
 * what a user would see and what gets saved. start launches a tutorial with the title and ad flag
 * that the tabs or onboarding put in its intent. page flattens the resumed page's views into text,
 * with pictures as "[picture]", for the asserts to search. Within a test, marks made by a done or
 * a skip land in the App singleton's TuitionManager, which later steps and reloads read.
 * InterstitialAd.shown is a static counter, so the ad test measures only its change.
 */
package magic.mobot.resources;

import static magic.jumble.pro.Screens.idle;
import static magic.jumble.pro.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import ads.tutorial.TuitionEntry;
import ads.tutorial.TuitionManager;
import app.help.html.TutorialActivity;
import app.tabs.App;
import com.google.android.gms.ads.InterstitialAd;
import magic.jumble.pro.MainActivity;
import magic.jumble.pro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    // A tutorial as the tutorials tab or the onboarding starts it.
    private static ActivityController<? extends TutorialActivity> start(TuitionEntry entry, boolean fromTheTab) {
        Intent intent = new Intent(App.getInstance(), entry.activityClass);
        intent.putExtra("tutorial_title", entry.title);
        intent.putExtra("tutorial_is_show_ad", fromTheTab);
        @SuppressWarnings("unchecked")
        Class<? extends TutorialActivity> screen = entry.activityClass;
        // setup runs create, start and resume; idle then drains the main looper so work the
        // activity posts, such as filling its pager, is done before any assert.
        ActivityController<? extends TutorialActivity> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    /**
     * Finds a registered tutorial by comparing class identity; it returns null when none matches,
     * and start then fails on entry.activityClass.
     */
    private static TuitionEntry entry(Class<?> screen) {
        for (TuitionEntry entry : App.getInstance().getTuitionManager().entries) {
            if (entry.activityClass == screen) {
                return entry;
            }
        }
        return null;
    }

    // The texts and pictures of the page on view, and of web pages the text of their HTML.
    private static String page(TutorialActivity activity) {
        // Only the page on view is resumed.
        View page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                page = fragment.getView();
            }
        }
        StringBuilder text = new StringBuilder();
        for (View view : views(page)) {
            if (view instanceof TextView) {
                text.append(((TextView) view).getText()).append(' ');
            }
            if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
                text.append("[picture] ");
            }
            if (view instanceof WebView) {
                // The last data loaded into the WebView is read as Base64, so a web page must be
                // loaded Base64-encoded for its HTML to be seen here.
                String html = new String(Base64.decode(shadowOf((WebView) view).getLastLoadData().data, Base64.DEFAULT));
                // Inline PNG images become [picture] before every other tag turns into a space;
                // for example <b>Controls</b><img src="data:image/png;base64,..."> gives "
                // Controls [picture]".
                text.append(html.replaceAll("<img src=\"data:image/png;base64,[^>]+>", "[picture]").replaceAll("<[^>]*>", " "));
            }
        }
        // Whitespace runs collapse to single spaces, which also removes line breaks that .* in the
        // later matches would not cross.
        return text.toString().replaceAll("\\s+", " ");
    }

    @Test
    public void eachTutorialOpensWithItsTitleAndPages() {
        TuitionManager tutorials = App.getInstance().getTuitionManager();
        assertEquals(8, tutorials.entries.size());
        int pages = 0;
        for (TuitionEntry entry : tutorials.entries) {
            TutorialActivity activity = start(entry, true).get();
            assertEquals(entry.title, activity.getSupportActionBar().getTitle().toString());
            for (int page = 0; page < activity.getPageCount(); page++) {
                String shown = page(activity);
                // A page passes only if something is left besides picture markers and the web
                // pages' fixed title and style text, so a page showing only that fails; the
                // message names the tutorial and page index.
                assertTrue(entry.title + " " + page, shown.replace("[picture]", "").replace("Magic Jumble img { width: auto; height: auto; max-width: 100%; }", "").trim().length() > 0);
                activity.findViewById(R.id.tutorial_pager_next_button).performClick();
                idle();
                pages++;
            }
        }
        assertEquals(19, pages);
        assertTrue("web pages inline their icons", page(start(entry(TutorialManual.class), true).get()).matches(".*Controls.*\\[picture\\].*"));
        String digits = page(start(entry(TutorialVersatility.class), true).get());
        assertTrue("native pages show pictures", digits.contains("Digits") && digits.contains("[picture]"));
    }

    @Test
    public void nextMovesOnAndTheIndicatorFollowsThenDoneMarksTheTutorialDone() {
        TutorialActivity activity = start(entry(TutorialRulesLasagna.class), true).get();
        ViewPager pager = activity.findViewById(R.id.container);
        View next = activity.findViewById(R.id.tutorial_pager_next_button);
        View done = activity.findViewById(R.id.tutorial_pager_done_button);
        ImageView first = activity.findViewById(R.id.tutorial_indicator_a);
        ImageView second = activity.findViewById(R.id.tutorial_indicator_b);
        assertEquals(R.drawable.badge_filled, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, done.getVisibility());

        next.performClick();
        idle();

        // After one next the done button shows and next hides, so this tutorial is expected to
        // have exactly two pages; the filled badge moves from the first indicator to the second.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.badge_unfilled, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.badge_filled, shadowOf(second.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        done.performClick();
        // Done both finishes the activity and marks the entry completed in the shared manager.
        assertTrue(activity.isFinishing());
        assertTrue(entry(TutorialRulesLasagna.class).completed);
        // A new manager, registered and loaded from storage, proves the mark was saved; index 5 is
        // expected to be this entry, and index 4 staying undone shows that only it was marked.
        TuitionManager reloaded = new TuitionManager();
        TutorialCatalog.registerTutorials(App.getInstance(), reloaded);
        TuitionManager.loadStatus(App.getInstance(), reloaded);
        assertTrue("the mark is saved", reloaded.entries.get(5).completed);
        assertFalse(reloaded.entries.get(4).completed);
    }

    @Test
    public void onboardingOpensOnAFirstStartUntilItIsDone() {
        // A first start of MainActivity must launch onboarding with the ad flag false;
        // getBooleanExtra defaults to true, so a missing flag also fails.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialOnboarding.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.getBooleanExtra("tutorial_is_show_ad", true));

        TutorialActivity onboarding = start(entry(TutorialOnboarding.class), false).get();
        // Skipping counts as finishing onboarding: the next MainActivity start opens the next
        // pending tutorial, TutorialVersatility, which findNextPending reports as entry 1.
        onboarding.findViewById(R.id.tutorial_pager_skip_button).performClick();

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("the next pending one instead", TutorialVersatility.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TuitionManager tutorials = App.getInstance().getTuitionManager();
        assertEquals(tutorials.entries.get(1), tutorials.findNextPending());
    }

    @Test
    public void closingATutorialFromTheTabShowsAnInterstitialOnlyWithAds() {
        // Baseline of the static counter, which earlier tests may have raised.
        int shown = InterstitialAd.shown;
        // With the ad flag false no ad may follow, whether the tutorial is just paused or, as with
        // onboarding below, skipped and then paused.
        start(entry(TutorialStatistics.class), false).pause();
        ActivityController<? extends TutorialActivity> fromOnboarding = start(entry(TutorialOnboarding.class), false);
        fromOnboarding.get().findViewById(R.id.tutorial_pager_skip_button).performClick();
        fromOnboarding.pause();
        assertEquals("none for onboarding", shown, InterstitialAd.shown);

        ActivityController<? extends TutorialActivity> fromTheTab = start(entry(TutorialStatistics.class), true);
        fromTheTab.get().findViewById(R.id.tutorial_pager_skip_button).performClick();
        fromTheTab.pause();
        assertEquals(shown + 1, InterstitialAd.shown);

        // Ad-free is set on the shared settings, so the same tab-started sequence must leave the
        // count unchanged.
        App.getInstance().getAdSettings().setAdsFree(true);
        ActivityController<? extends TutorialActivity> adFree = start(entry(TutorialStatistics.class), true);
        adFree.get().findViewById(R.id.tutorial_pager_skip_button).performClick();
        adFree.pause();
        assertEquals("none when ad-free", shown + 1, InterstitialAd.shown);
    }
}
