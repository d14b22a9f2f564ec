/*
 * Builds the privacy settings screen, choosing between two XML layouts by whether the consent
 * helper says consent is required. Policy and permissions always lead to SettingsActions; the
 * data-protection entry is wired only when consent is required, and both it and opt-out are
 * enabled in code. The protection and opt-out actions check the ad settings when clicked and show
 * a toast instead of the action when ads are not being shown.
 */
package magic.mobot.settings;

import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.PreferenceFragmentCompat;

import app.tabs.App;
import magic.jumble.pro.R;

public class PrivacyFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Read once and kept final, so the layout choice and the protection wiring below use the
        // same answer.
        final boolean isEurope = App.getInstance().getConsent().isConsentRequired();

        if (isEurope)
            setPreferencesFromResource(R.xml.preference_privacy, rootKey);
        else
            setPreferencesFromResource(R.xml.preference_privacy_non_europe,rootKey);

        SettingsActivity activity = (SettingsActivity) getActivity();

        findPreference("privacy_policy").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new PolicyAction(activity), false));
        findPreference("privacy_permissions").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new PermissionsAction(activity), false));

        if (isEurope) {
            // Only looked up in the consent-required case, where the preference_privacy layout is
            // loaded.
            findPreference("privacy_protection").setEnabled(true);
            findPreference("privacy_protection").setOnPreferenceClickListener (
                    new ConfirmPreferenceListener(activity, new ProtectionAction(activity), false));
        }

        findPreference("privacy_optout").setEnabled(true);
        findPreference("privacy_optout").setOnPreferenceClickListener (
                new ConfirmPreferenceListener(activity, new OptOutAction(activity), false));
    }

    private static class PolicyAction implements Runnable {
        private final SettingsActivity activity;
        PolicyAction(SettingsActivity activity) { this.activity = activity; }
        public void run() { SettingsActions.showPrivacyPolicy (this.activity); }
    }

    private static class PermissionsAction implements Runnable {
        private final SettingsActivity activity;
        PermissionsAction(SettingsActivity activity) { this.activity = activity; }
        public void run() { SettingsActions.showPermissions(this.activity); }
    }

    private static class ProtectionAction implements Runnable {
        private final SettingsActivity activity;
        ProtectionAction(SettingsActivity activity) { this.activity = activity; }
        public void run() {
            // Checked at click time rather than when the screen is built, so the current ad
            // setting decides between the data-protection screen and the already-paid toast.
            if (App.getInstance().getAdSettings().showAds()) {
                SettingsActions.showDataProtection(this.activity);
            } else {
                Toast.makeText(activity, R.string.pref_privacy_already_paid, Toast.LENGTH_LONG).show();
            }
        }
    }

    private static class OptOutAction implements Runnable {
        private final SettingsActivity activity;
        OptOutAction(SettingsActivity activity) { this.activity = activity; }
        public void run() {
            // Same check as ProtectionAction: opt-out only proceeds when ads are shown.
            if (App.getInstance().getAdSettings().showAds()) {
                SettingsActions.optOut(this.activity);
            } else {
                Toast.makeText(activity, R.string.pref_privacy_already_paid, Toast.LENGTH_LONG).show();
            }
        }
    }
}
