/*
 * Shows the flavour settings screen and keeps the animation speed list's summary equal to the
 * label of its chosen entry. bindSummary installs the shared listener and calls it once with the
 * stored value, and the listener then runs again on each change.
 */
package magic.mobot.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.util.ErrorReporter;
import magic.jumble.pro.R;

public class FlavourPrefsFragment extends PreferenceFragmentCompat {

    public static final Preference.OnPreferenceChangeListener summaryListener = new Preference.OnPreferenceChangeListener() {

        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            String stringValue = value.toString();

            if (!(preference instanceof ListPreference))
                ErrorReporter.fail();

            ListPreference listPreference = (ListPreference) preference;
            // findIndexOfValue gives -1 when the value is not among the entry values, such as the
            // empty default, and the summary is then cleared to null; a value at index 2 shows
            // getEntries()[2].
            int idx = listPreference.findIndexOfValue(stringValue);
            CharSequence newSummary = null;
            if (idx >= 0)
                newSummary = listPreference.getEntries()[idx];
            preference.setSummary(newSummary);

            // Returning true lets the new value be saved.
            return true;
        }
    };

    public static void bindSummary(Preference preference) {
        preference.setOnPreferenceChangeListener(summaryListener);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(preference.getContext());
        String currentPrefValue = sp.getString(preference.getKey(), "");
        // Calling the listener by hand fills in the summary before the user changes anything; it
        // must follow setOnPreferenceChangeListener, since the listener is read back from the
        // preference.
        preference.getOnPreferenceChangeListener().onPreferenceChange(preference, currentPrefValue);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_flavour, rootKey);
        bindSummary(findPreference("animate_speed_list"));
    }
}
