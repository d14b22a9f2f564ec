/*
 * Runs a stored Runnable when a settings preference is clicked, either at once or only after the
 * user answers Yes in a confirmation dialog. The fragments build one listener per preference,
 * passing the hosting SettingsActivity, the action and whether to ask first.
 */
package magic.mobot.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.preference.Preference;

import magic.jumble.pro.R;

public class ConfirmPreferenceListener implements androidx.preference.Preference.OnPreferenceClickListener {
    public ConfirmPreferenceListener (SettingsActivity activity, Runnable action, boolean confirm) {
        this.activity = activity;
        this.action = action;
        this.confirm = confirm;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false reports the click as unhandled and skips both the dialog and the action
        // once the activity is finishing or destroyed.
        if (activity.isFinishing())
            return false;

        if (activity.isDestroyed())
            return false;

        if (confirm) {
            // The dialog is not cancelable, so Back cannot close it; No has a null listener and
            // only closes the dialog without running the action.
            new AlertDialog.Builder(activity)
                    .setMessage (activity.getResources().getString(R.string.confirm_certain))
                    .setCancelable (false)
                    .setPositiveButton (activity.getResources().getString(R.string.dialog_button_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            action.run();
                        }
                    })
                    .setNegativeButton (activity.getResources().getString(R.string.dialog_button_no), null)
                    .show();
        } else {
            action.run();
        }

        return true;
    }

    private final SettingsActivity activity;
    private final Runnable action;
    private final boolean confirm;
}
