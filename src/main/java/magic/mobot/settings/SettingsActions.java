/*
 * Static handlers behind the settings entries. Some reset stored preferences, favorites, saved
 * games, scores, themes and tutorials; others open the store, share, video, mail, privacy,
 * permission, consent and purchase screens. The only shared state is the defaults editor:
 * initialize fills it and apply commits it, so apply must follow an initialize call. The reset
 * handlers change stored data, except clearFavorites, which works on a running BaseActivity's own
 * selection objects.
 */
package magic.mobot.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import ads.tutorial.AdCatalog;
import ads.tutorial.AdSelection;
import ads.tutorial.AdSelectionHelper;
import app.ads.Permissions;
import app.control.NameFormat;
import app.element.IndexView;
import app.tabs.App;
import app.tabs.BaseActivity;
import magic.jumble.pro.R;
import magic.mobot.pick.ThemeAssets;
import magic.mobot.resources.TutorialCatalog;

import java.util.Map;

/**
 * What the settings pages do.
 */
public class SettingsActions {

    /**
     * This field is null until initialize runs, so calling apply before any initialize fails on
     * it.
     */
    private static SharedPreferences.Editor defaults;

    /**
     * Prepares every game setting at its default value; apply stores them.
     */
    public static void initialize(Context context) {
        defaults = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Committing these values overwrites the user's current values for the same keys, which is
        // how restoreSettings resets them.
        defaults.putString("animate_speed_list", "2");
        defaults.putBoolean("animate_adaptive_checkbox", true);
        defaults.putBoolean("timer_show_checkbox", true);
        defaults.putBoolean("navigate_twin", false);
        defaults.putBoolean("random_themes", true);
    }

    public static void apply() {
        // commit writes synchronously and returns only once the values are stored.
        defaults.commit();
    }

    public static void clearFavorites(BaseActivity activity) {
        AdSelectionHelper.resetSelection(activity, activity.catalog, activity.selection);
    }

    private static void openPage(Activity activity, String address) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }

    private static String storePage(Context context) {
        // The market scheme with the package name targets this app's own store listing; rateApp
        // and openStore both open it.
        return "market://details?id=" + context.getPackageName();
    }

    public static void rateApp(Activity activity) {
        openPage(activity, storePage(activity));
    }

    public static void openStore(Activity activity) {
        openPage(activity, storePage(activity));
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.settings_share_text) + " " + storePage(activity));
        // A null title leaves the chooser with its default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void showVideo(Activity activity) {
        openPage(activity, activity.getString(R.string.settings_video_address));
    }

    public static void sendEmail(Activity activity) {
        // SENDTO with a mailto URI limits the choice to mail apps, addressed to the address in the
        // string resource.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.settings_email_address))));
    }

    public static void showPrivacyPolicy(Activity activity) {
        openPage(activity, activity.getString(R.string.settings_privacy_address));
    }

    public static void showPermissions(Activity activity) {
        Permissions.requestPermissions(activity, new String[] { "storage_read", "storage_write", "billing", "audio" });
    }

    public static void showDataProtection(Activity activity) {
        App.getInstance().getConsent().showConsentForm(activity);
    }

    public static void optOut(Activity activity) {
        App.getInstance().getBilling().launchPurchase(activity);
    }

    public static void restoreSettings(Context context) {
        // The order matters: initialize makes a fresh editor filled with the defaults, and apply
        // then commits it.
        initialize(context);
        apply();
    }

    /**
     * Favorites go back to the chooser's items.
     */
    public static void restoreFavorites(Context context) {
        // This method works on a new catalog and selection, so a running main screen's selection
        // object is left untouched.
        AdCatalog catalog = new AdCatalog();
        catalog.loadAll(context);
        AdSelection selection = new AdSelection();
        // The reset comes first, and the chooser then works on the reset selection, as
        // BaseActivity does on a first start.
        AdSelectionHelper.resetSelection(context, catalog, selection);
        TutorialCatalog.showChooser(context, catalog, selection);
    }

    /**
     * Deletes the saved game of every kind and size.
     */
    public static void restoreGames(Context context) {
        for (Map.Entry<String, IndexView> entry : App.getInstance().getIndexViews().entrySet()) {
            for (int size : entry.getValue().getIndices()) {
                // There is one file per kind and size, named from the kind key and the size
                // through NameFormat plus ".xml". deleteFile returns false for a file that is not
                // there, and the loop simply moves on.
                context.deleteFile(NameFormat.formatIndexed(entry.getKey(), size) + ".xml");
            }
        }
    }

    public static void restoreHighscores() {
        App.getInstance().getScoreRepository().clearScores(App.getInstance().getScoreDatabase());
    }

    public static void restoreThemes() {
        ThemeAssets.clearAll();
    }

    public static void restoreTutorials(Context context) {
        App.getInstance().getTuitionManager().reset(context);
    }
}
