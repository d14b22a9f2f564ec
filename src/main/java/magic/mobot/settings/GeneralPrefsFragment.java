/*
 * Wires the general settings screen's five click preferences (rate, share, store, video, email) to
 * SettingsActions. Each preference gets a ConfirmPreferenceListener with confirm false, so its
 * Runnable runs straight away on click; each Runnable only keeps the activity and forwards to one
 * static SettingsActions method.
 */
package magic.mobot.settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import magic.jumble.pro.R;

public class GeneralPrefsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_general, rootKey);

        // The cast assumes this fragment is hosted by SettingsActivity; any other host throws
        // ClassCastException here.
        SettingsActivity activity = (SettingsActivity) getActivity();
        // Each key must exist in preference_general, because findPreference returns null for a
        // missing key and the chained call would then throw.
        findPreference("general_rate").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new RateAction(activity), false));
        findPreference("general_share").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new ShareAction(activity), false));
        findPreference("general_store").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new StoreAction(activity), false));
        findPreference("general_video").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new VideoAction(activity), false));
        findPreference("general_email").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new EmailAction(activity), false));
    }

    /**
     * ConfirmPreferenceListener only calls run(), so each action is a small Runnable that holds
     * the activity its SettingsActions method needs.
     */
    private static class RateAction implements Runnable {
        private final SettingsActivity activity;
        RateAction(SettingsActivity activity) { this.activity = activity; }
        public void run() { SettingsActions.rateApp (this.activity); }
    }

    private static class ShareAction implements Runnable {
        private final SettingsActivity activity;
        ShareAction(SettingsActivity activity) { this.activity = activity; }
        public void run() { SettingsActions.shareApp (this.activity); }
    }

    private static class StoreAction implements Runnable {
        private final SettingsActivity activity;
        StoreAction(SettingsActivity activity) { this.activity = activity; }
        public void run() { SettingsActions.openStore (this.activity); }
    }

    private static class VideoAction implements Runnable {
        private final SettingsActivity activity;
        VideoAction(SettingsActivity activity) { this.activity = activity; }
        public void run() { SettingsActions.showVideo (this.activity); }
    }

    private static class EmailAction implements Runnable {
        private final SettingsActivity activity;
        EmailAction(SettingsActivity activity) { this.activity = activity; }
        public void run() { SettingsActions.sendEmail (this.activity); }
    }
}
