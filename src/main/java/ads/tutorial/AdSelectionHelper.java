/*
 * Keeps three things in step: the selected flag on each catalog DetailedAdItem, the ordered AdItem
 * list in AdSelection, and a serialized favorites list stored under "embrace_status" in default
 * shared preferences. loadSelection rebuilds the first two from storage, the add and remove
 * helpers change them in memory only, and saveSelection writes the list back, keeping only entries
 * whose catalog item is flagged selected. The catalog must already be loaded, since every step
 * resolves items through findItem.
 */
package ads.tutorial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import geometry.Vec2i;
import app.prefs.FavoriteList;
import app.prefs.FavoriteListPref;
import app.prefs.IntEntry;

import java.util.ArrayList;
import java.util.Random;

public class AdSelectionHelper {

    /**
     * Select the given items, only while nothing is selected yet.
     */
    public static void addItemsToSelection(Context context, AdCatalog catalog, AdSelection selection, ArrayList<AdItem> items) {

        // Any existing selection blocks the whole call, including the save, so these items only
        // serve as an initial selection.
        if (!(selection.isEmpty())) {
            return;
        }

        for (AdItem item : items) {

            // Items with no catalog entry are dropped without being flagged or added.
            DetailedAdItem detail = catalog.findItem(item.targetType, item.targetSize);
            if (detail == null) {
                continue;
            }

            detail.selected = true;

            selection.items.add(item);
        }

        saveSelection(context, catalog, selection);
    }

    /**
     * Rebuilds the selection from storage; a missing, empty or unparsable stored value leaves
     * every flag and the selection cleared. Nothing is written back here.
     */
    public static void loadSelection(Context context, AdCatalog catalog, AdSelection selection) {

        /*
         * Clear all ad items.
         */

        for (AdGroup group : catalog.groups) {

            for (DetailedAdItem item : group.getItems()) {
                item.selected = false;
            }
        }

        selection.items.clear();

        // Retrieve the latest status of which items are selected.

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String status = prefs.getString("embrace_status", null);
        if (status == null) {
            return;
        }
        if (status.isEmpty()) {
            return;
        }

        FavoriteListPref pref = new FavoriteListPref("embrace");
        if (!pref.parse(status)) {
            return;
        }

        // The parsed results.
        FavoriteList favoriteList = new FavoriteList();

        // Assign parsed results to favoriteList.
        pref.loadValue(favoriteList);

        int countFavorites = favoriteList.favorites.size();
        for (int i = 0; i < countFavorites; ++i) {

            IntEntry target = favoriteList.favorites.get(i);
            // Stored entries that no longer match a catalog item are skipped, so the selection
            // keeps only the entries that still resolve, in their stored order.
            DetailedAdItem detail = catalog.findItem(target.name, target.value);
            if (detail == null) {
                continue;
            }

            detail.selected = true;

            // The new AdItem takes the catalog's spelling of the type name, not the stored one.
            selection.items.add(new AdItem(detail.targetType, detail.targetSize));
        }
    }

    /**
     * Find a random item that is not already selected.
     */
    public static void addRandomItem(AdCatalog catalog, AdSelection selection, Random random) {

        // Build a list of possible entries.
        ArrayList<Vec2i> choices = new ArrayList<>();
        // Each unselected item is recorded as (group index, item index), read back below as x for
        // the group and y for the item.
        int countGroups = catalog.groups.size();
        for (int iGroup = 0; iGroup < countGroups; ++iGroup) {
            AdGroup group = catalog.groups.get(iGroup);
            int countItems = group.getItems().size();
            for (int iItem = 0; iItem < countItems; ++iItem) {
                DetailedAdItem item = group.getItems().get(iItem);

                // Skip items that were already added.
                if (item.selected) {
                    continue;
                }

                choices.add(new Vec2i(iGroup, iItem));
            }
        }

        int n = choices.size();
        // When every item is selected or the catalog is empty, the selection is left unchanged.
        if (n <= 0) {
            return;
        }

        // Select from the available items at random.

        Vec2i next = choices.get(random.nextInt(n));
        // The pick is inserted at the front without setting its selected flag, so it stays a
        // candidate for later random picks and saveSelection skips it until addItem marks it.
        DetailedAdItem detail = catalog.groups.get(next.x).getItems().get(next.y);

        // detail.selected remains as is.

        // Add as first item.

        selection.items.add(0, new AdItem(detail.targetType, detail.targetSize));
    }

    /**
     * Clears the flags and the selection, then saves, so the stored list becomes empty as well.
     */
    public static void resetSelection(Context context, AdCatalog catalog, AdSelection selection) {

        // Clear application state.

        selection.items.clear();
        for (AdGroup group : catalog.groups) {
            for (DetailedAdItem item : group.getItems()) {
                item.selected = false;
            }
        }

        // Clear persistent state.

        saveSelection(context, catalog, selection);
    }

    /**
     * commit writes synchronously, so the stored list is current when this returns; the annotation
     * silences lint's advice to use apply.
     */
    @SuppressLint("ApplySharedPref")
    public static void saveSelection(Context context, AdCatalog catalog, AdSelection selection) {

        FavoriteList favoriteList = new FavoriteList();

        // Selection order is kept in the stored list, and an entry whose catalog item is not
        // flagged selected is left out.
        for (AdItem item : selection.items) {

            // Ignore removed items.
            DetailedAdItem detail = catalog.findItem(item.targetType, item.targetSize);
            if (!detail.selected) {
                continue;
            }

            IntEntry entry = new IntEntry();
            entry.name = item.targetType;
            entry.value = item.targetSize;

            favoriteList.favorites.add(entry);
        }

        FavoriteListPref pref = new FavoriteListPref("embrace");
        pref.storeValue(favoriteList);
        String status = pref.toXml(false);

        // Save the status for all future sessions.

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("embrace_status", status);
        editor.commit();
    }

    /**
     * The flag is cleared even if the item is not in the selection, and an unknown type and size
     * changes nothing. Nothing is saved here.
     */
    public static void removeItem(AdCatalog catalog, AdSelection selection, String targetType, int targetSize) {

        DetailedAdItem detail = catalog.findItem(targetType, targetSize);
        if (detail == null) {
            return;
        }

        detail.selected = false;

        int position = selection.indexOf(detail.targetType, detail.targetSize);
        if (position < 0) {
            return;
        }

        selection.items.remove(position);
    }

    /**
     * A known item always gets its flag set, but an item already in the selection is not added
     * twice. New items go to the end, unlike addRandomItem, which inserts at the front. Nothing is
     * saved here.
     */
    public static void addItem(AdCatalog catalog, AdSelection selection, String targetType, int targetSize) {

        DetailedAdItem detail = catalog.findItem(targetType, targetSize);
        if (detail == null) {
            return;
        }

        detail.selected = true;

        int position = selection.indexOf(detail.targetType, detail.targetSize);
        if (position >= 0) {
            return;
        }

        selection.items.add(new AdItem(detail.targetType, detail.targetSize));
    }
}
