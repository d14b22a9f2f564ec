/*
 * Keeps the ordered list of tutorial entries and their completed flags, and starts tutorial
 * activities with an intent. Completion is stored as a list of flags keyed by each entry's simple
 * activity class name, under "tuition_status" in default shared preferences. Entries must be added
 * first, because loadStatus and parseStatus only set flags on entries that already exist. markDone
 * and reset change the flags, and save writes them back.
 */
package ads.tutorial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.prefs.FlagValue;
import app.prefs.ShownList;
import app.prefs.ShownListPref;
import app.tabs.App;

import java.util.ArrayList;

public class TuitionManager {

    public final ArrayList<TuitionEntry> entries;

    public TuitionManager() {

        this.entries = new ArrayList<>();
    }

    /**
     * Uses the App-wide manager rather than an instance. It starts the first incomplete entry in
     * list order with the ad extra set to false, and starts nothing when every entry is completed.
     */
    public static void startNextTutorial(Context context) {

        TuitionManager list = App.getInstance().getTuitionManager();

        TuitionEntry next = list.findNextPending();
        if (next == null) {
            return;
        }

        Intent intent = new Intent(context, next.activityClass);
        intent.putExtra("tutorial_title", next.title);
        intent.putExtra("tutorial_is_show_ad", false);

        context.startActivity(intent);
    }

    /**
     * Builds the same intent as startNextTutorial for a chosen entry, but sets the ad extra to
     * true; null is ignored.
     */
    public static void startTutorial(Context context, TuitionEntry next) {

        if (next == null) {
            return;
        }

        Intent intent = new Intent(context, next.activityClass);
        intent.putExtra("tutorial_title", next.title);
        intent.putExtra("tutorial_is_show_ad", true);

        context.startActivity(intent);
    }

    /**
     * A missing stored value reaches parseStatus as null and leaves every flag unchanged.
     */
    public static void loadStatus(Context context, TuitionManager list) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String serialized = prefs.getString("tuition_status", null);
        list.parseStatus(serialized);
    }

    public void add(Context context, Class activityClass, int labelResource) {

        TuitionEntry entry = new TuitionEntry(activityClass, context.getString(labelResource));

        this.entries.add(entry);
    }

    /**
     * Input that is null, empty or fails to parse leaves all flags as they were.
     */
    public void parseStatus(String serializedPrefs) {

        if (serializedPrefs == null) {
            return;
        }

        if (serializedPrefs.isEmpty()) {
            return;
        }

        // Whether each tutorial has been completed.

        ShownListPref pref = new ShownListPref("tuition");
        if (!pref.parse(serializedPrefs)) {
            return;
        }

        ShownList prefList = new ShownList();

        // Assign parsed results to prefList.
        pref.loadValue(prefList);

        int countEntries = this.entries.size();

        for (int iEntry = 0; iEntry < countEntries; ++iEntry) {

            TuitionEntry entry = this.entries.get(iEntry);

            // Once parsing succeeds, each entry starts from false, so an entry missing from the
            // stored list counts as pending.
            entry.completed = false;
            String entryName = entry.activityClass.getSimpleName();

            int prefCount = prefList.shown.size();

            // Keys are matched to the simple class name ignoring case. When several stored keys
            // match, the last one decides, and stored keys that match no entry are ignored.
            for (int iPref = 0; iPref < prefCount; ++iPref) {

                FlagValue prefEntry = prefList.shown.get(iPref);

                // Match loaded usage data to the entry.
                if (!prefEntry.key.equalsIgnoreCase(entryName)) {
                    continue;
                }

                entry.completed = prefEntry.flag;
            }
        }
    }

    /**
     * Only the in-memory list is emptied; the stored status stays until save runs.
     */
    public void clear() {

        this.entries.clear();
    }

    /**
     * Writes one flag per entry, in list order, keyed by the simple class name that parseStatus
     * matches on.
     */
    public String serialize() {

        ShownList prefList = new ShownList();

        int countEntries = entries.size();
        for (int iEntry = 0; iEntry < countEntries; ++iEntry) {

            TuitionEntry entry = this.entries.get(iEntry);

            // Store whether the tutorial of this class was completed.
            FlagValue prefEntry = new FlagValue();

            prefEntry.key = entry.activityClass.getSimpleName();
            prefEntry.flag = entry.completed;

            prefList.shown.add(prefEntry);
        }

        ShownListPref pref = new ShownListPref("tuition");

        pref.storeValue(prefList);

        return pref.toXml(false);
    }

    /**
     * @return Next entry that is pending or null if none are pending.
     */
    public TuitionEntry findNextPending() {

        // Returns the first incomplete entry in the order the entries were added.
        for (TuitionEntry entry : this.entries) {
            if (!entry.completed) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Clears every flag and saves at once, so the stored status is reset too.
     */
    public void reset(Context context) {

        for (TuitionEntry entry : entries) {
            entry.completed = false;
        }

        save(context);
    }

    /**
     * commit writes synchronously, so the stored status is current when this returns.
     */
    @SuppressLint("ApplySharedPref")
    public void save(Context context) {

        String status = serialize();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("tuition_status", status);
        editor.commit();
    }

    /**
     * Marks every entry whose simple class name equals c's, ignoring case. Nothing is saved here,
     * so markDoneAndSave is needed to persist the change.
     */
    public void markDone(Class c) {

        for (TuitionEntry entry : this.entries) {
            if (entry.activityClass.getSimpleName().equalsIgnoreCase(c.getSimpleName())) {
                entry.completed = true;
            }
        }
    }

    public void markDoneAndSave(Context context, Class c) {

        markDone(c);
        save(context);
    }
}
