/*
 * Builds the data for two helpers: showChooser fills a fresh list of four scene entries and passes
 * it, with the given catalog and selection, to AdSelectionHelper. registerTutorials resets a
 * TuitionManager and adds the eight tutorial screens from this package. Neither method keeps state
 * between calls.
 */
package magic.mobot.resources;

import android.content.Context;

import ads.tutorial.AdCatalog;
import ads.tutorial.AdItem;
import ads.tutorial.AdSelection;
import ads.tutorial.AdSelectionHelper;
import ads.tutorial.TuitionManager;
import app.puzzle.SceneKeys;

import java.util.ArrayList;

import magic.jumble.pro.R;

public class TutorialCatalog
{
    public static void showChooser(final Context context, final AdCatalog catalog, final AdSelection selection)
    {
        // A new list is made on every call, so entries never carry over. The order of the add
        // calls is the order handed to the helper.
        final ArrayList<AdItem> chooserList = new ArrayList<>();
        chooserList.add(new AdItem(SceneKeys.BURRITO, 3));
        chooserList.add(new AdItem(SceneKeys.CRACKER, 3));
        chooserList.add(new AdItem(SceneKeys.LASAGNA, 2));
        chooserList.add(new AdItem(SceneKeys.FOUR_CORNERS, 3));

        AdSelectionHelper.addItemsToSelection(context, catalog, selection, chooserList);
    }

    public static void registerTutorials(final Context context, final TuitionManager tutorials)
    {
        // The manager is cleared before any add, and then the eight tutorials are added, each as
        // its activity class plus a title string.
        tutorials.clear();
        tutorials.add(context, TutorialOnboarding.class, R.string.tutorial_onboarding_title);
        tutorials.add(context, TutorialVersatility.class, R.string.tutorial_versatility_title);
        tutorials.add(context, TutorialNavigateTwin.class, R.string.tutorial_navigate_twin_title);
        tutorials.add(context, TutorialManual.class, R.string.tutorial_manual_title);
        tutorials.add(context, TutorialRulesCracker.class, R.string.tutorial_rules_cracker_title);
        tutorials.add(context, TutorialRulesLasagna.class, R.string.tutorial_rules_lasagna_title);
        tutorials.add(context, TutorialRulesBurrito.class, R.string.tutorial_rules_burrito_title);
        tutorials.add(context, TutorialStatistics.class, R.string.tutorial_statistics_title);
    }
}
