/*
 * Builds the restore screen, where six preferences each reset one kind of saved data through a
 * SettingsActions method. Every preference gets a ConfirmPreferenceListener with confirm true, so
 * nothing is reset until the user taps Yes in the confirmation dialog, and tapping No leaves the
 * data untouched. The Runnables hold the activity only for restore methods that take one.
 */
package magic.mobot.settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import magic.jumble.pro.R;

public class RestoreFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_restore, rootKey);

        // The cast requires SettingsActivity as host; ConfirmPreferenceListener needs it to build
        // the dialog and check isFinishing and isDestroyed.
        SettingsActivity activity = (SettingsActivity) getActivity();
        findPreference("restore_settings").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new RestoreSettingsAction(activity), true));
        findPreference("restore_favorites").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new RestoreFavoritesAction(activity), true));
        findPreference("restore_games").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new RestoreGamesAction(activity), true));
        // Highscores and themes actions are built without the activity, because their
        // SettingsActions methods take no arguments.
        findPreference("restore_highscores").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new RestoreHighscoresAction(), true));
        findPreference("restore_themes").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new RestoreThemesAction(), true));
        findPreference("restore_tutorials").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new RestoreTutorialsAction(activity), true));
    }

    private static class RestoreSettingsAction implements Runnable {
        private final SettingsActivity activity;
        public RestoreSettingsAction (SettingsActivity activity) { this.activity = activity; }
        /**
         * Runs only from the dialog's Yes button, on the main thread.
         */
        public void run() { SettingsActions.restoreSettings(activity); }
    }

    private static class RestoreFavoritesAction implements Runnable {
        private final SettingsActivity activity;
        public RestoreFavoritesAction (SettingsActivity activity) {
            this.activity = activity;
        }
        /**
         * Like the other actions, it is created once in onCreatePreferences and runs again on
         * every confirmed click.
         */
        public void run() { SettingsActions.restoreFavorites(activity); }
    }

    private static class RestoreGamesAction implements Runnable {
        private final SettingsActivity activity;
        public RestoreGamesAction (SettingsActivity activity) {
            this.activity = activity;
        }
        public void run() { SettingsActions.restoreGames(activity); }
    }

    private static class  RestoreHighscoresAction implements Runnable {
        public void run() { SettingsActions.restoreHighscores(); }
    }

    private static class RestoreThemesAction implements Runnable {
        public void run() { SettingsActions.restoreThemes(); }
    }

    private static class RestoreTutorialsAction implements Runnable {
        private final SettingsActivity activity;
        public RestoreTutorialsAction (SettingsActivity activity) { this.activity = activity; }
        public void run() { SettingsActions.restoreTutorials(activity); }
    }
}
