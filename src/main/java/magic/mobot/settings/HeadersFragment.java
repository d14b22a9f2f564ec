/*
 * Builds the top settings screen and turns each of its four header preferences into a navigation
 * to its own settings fragment. HeaderSelectListener checks whether the layout has a right-hand
 * frame: without it the chosen fragment replaces the list and goes on the back stack that
 * SettingsActivity.onBackPressed pops, and with it the fragment fills the right pane under a title
 * taken from the header.
 */
package magic.mobot.settings;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import magic.jumble.pro.R;

/*
    HeadersFragment. The initial settings screen, showing various
categories of settings to choose from.
*/

public class HeadersFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_headers, rootKey);

        SettingsActivity activity = (SettingsActivity) getActivity();
        // The four target fragments are created here, one per listener, and that same instance is
        // used for every click on its header.
        findPreference("pref_header_flavour").setOnPreferenceClickListener (new HeaderSelectListener(activity, new FlavourPrefsFragment()));
        findPreference("pref_header_general").setOnPreferenceClickListener (new HeaderSelectListener(activity, new GeneralPrefsFragment()));
        findPreference("pref_header_privacy").setOnPreferenceClickListener (new HeaderSelectListener(activity, new PrivacyFragment()));
        findPreference("pref_header_restore").setOnPreferenceClickListener (new HeaderSelectListener(activity, new RestoreFragment()));
    }

    private static class HeaderSelectListener implements Preference.OnPreferenceClickListener {
        private final SettingsActivity activity;
        private final PreferenceFragmentCompat fragment;

        public HeaderSelectListener (SettingsActivity activity, PreferenceFragmentCompat fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public boolean onPreferenceClick (Preference preference) {
            // Any of these three checks returning false leaves the click unhandled and starts no
            // fragment transaction.
            if (activity == null)
                return false;

            if (activity.isFinishing())
                return false;

            if (activity.isDestroyed())
                return false;

            FragmentTransaction transaction = null;
            FrameLayout right = (FrameLayout) activity.findViewById(R.id.settings_frame_right);
            if (right == null) {
                transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.settings_frame_left, fragment, "settings_fragment_another");
                // Adding to the back stack lets Back return to the header list instead of leaving
                // the activity.
                transaction.addToBackStack("settings_fragment_another");
                transaction.commit();
            } else {
                TextView frameTitle = (TextView) activity.findViewById(R.id.settings_frame_title);
                frameTitle.setText(preference.getTitle());
                transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.settings_frame_right, fragment, "settings_fragment_another");
                // No back stack entry is added in the two-pane case, so Back leaves the activity
                // while the headers stay in the left frame.
                transaction.commit();
            }

            return true;
        }
    }
}
