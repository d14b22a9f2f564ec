/*
 * Stores and reads the player's leaderboard nickname in default shared preferences under one key,
 * and shows a dialog for editing it. Every saved or read nick passes through sanitizeNick, and
 * reads also go through normalizeNick, so an empty result is shown as "anonymous". The dialog
 * fills its text box from getLeaderboardNick, saves on OK and then asks EntityHighActivity for
 * scores through the cancel listener.
 */
package magic.mobot.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import app.tabs.App;
import magic.jumble.pro.R;
import magic.mobot.html.EntityHighActivity;

public class LeaderboardNick {

    /**
     * commit() writes synchronously, so a getLeaderboardNick call right after sees the new nick;
     * the annotation silences the lint hint toward apply().
     */
    @SuppressLint("ApplySharedPref")
    public static void saveNick(Context context, String rawNick) {
        String cleanedNick = sanitizeNick(rawNick);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("leaderboard_nick_textedit", cleanedNick);
        ed.commit();
    }

    public static String sanitizeNick (String raw) {
        String result = raw.replace('<', '_');
        result = result.replace('>', '_');
        result = result.replace("\n", ""); // Newline.
        result = result.replace("\r", ""); // Carriage Return.
        result = result.replace("\t", ""); // Tab.
        // Truncation runs after the removals, so dropped characters do not count toward the
        // 32-character limit; for example "a<b>\n" becomes "a_b_", and a 40-character clean nick
        // keeps its first 32.
        return result.substring(0, Math.min(32, result.length()));
    }

    public static String getLeaderboardNick() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        String nick = sp.getString("leaderboard_nick_textedit", "");
        return normalizeNick (nick);
    }

    public static String normalizeNick (String raw) {
        String nick = sanitizeNick(raw);
        // An empty nick, whether stored empty or made empty by sanitizing such as "\n\t", is
        // reported as "anonymous".
        if (nick.isEmpty())
            return "anonymous";
        return nick;
    }

    public static void showNickDialog(EntityHighActivity activity) {

        if (activity == null)
            return;

        if (activity.isFinishing())
            return;

        if (activity.isDestroyed())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.pref_leaderboard_nick_title);

        final EditText nickInput = new EditText(activity);
        InputFilter[] filterArray = new InputFilter[1];
        // The 32-character input filter matches the cut made in sanitizeNick.
        filterArray[0] = new InputFilter.LengthFilter(32);
        nickInput.setFilters(filterArray);
        nickInput.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nickInput.setLayoutParams (lp);
        builder.setView(nickInput);

        nickInput.setText (getLeaderboardNick());

        builder.setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String editTextString = nickInput.getText().toString();
                LeaderboardNick.saveNick (activity, editTextString);
                // cancel() fires the OnCancelListener below, so saving is followed by
                // requestScores.
                dialog.cancel();
            }
        });

        builder.setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dismiss() does not fire the cancel listener, so this button skips
                // requestScores.
                dialog.dismiss();
            }
        });

        // Also runs when Back cancels the dialog, which then fetches scores without saving.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.requestScores();
            }
        });

        builder.show();
    }

    public static void clearNickIfRequested(Context context, boolean clearNick) {
        if (clearNick) {
            // The literal "anonymous" is stored, which normalizeNick then returns unchanged.
            saveNick(context, "anonymous");
        }
    }
}
