/*
 * Click handling shared by the tab list cards: one static method toggles an item in or out of an
 * ad selection, and five small listeners each capture what their card shows at bind time and
 * forward a click to the hosting BaseActivity. Each listener returns early when the activity is
 * null, destroyed or finishing, or when its captured item, group or entry is null, and gives
 * haptic feedback only once those checks pass. View holders create fresh listeners on every bind,
 * so a recycled card never keeps the previous row's data.
 */
package app.tabs;

import android.view.HapticFeedbackConstants;
import android.view.View;

import ads.tutorial.AdCatalog;
import ads.tutorial.AdGroup;
import ads.tutorial.AdSelection;
import ads.tutorial.AdSelectionHelper;
import ads.tutorial.DetailedAdItem;
import ads.tutorial.TuitionEntry;
import ads.tutorial.TuitionManager;

public class CardActions {

    /**
     * Toggles the item using its selected flag as read on entry: a selected item is removed by its
     * targetType and targetSize, otherwise it is added, and the selection is saved in either
     * branch. The redraw comes after the selection has been changed and saved, and the changed
     * flag is then cleared. Unlike the listeners, this method does not check item for null.
     */
    public static void handleItemClick(BaseActivity activity, AdCatalog catalog, AdSelection selection, DetailedAdItem item) {
        // The lifecycle checks let a click that arrives while the activity is being torn down do
        // nothing.
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (item.selected) {
            AdSelectionHelper.removeItem(catalog, selection, item.targetType, item.targetSize);
            AdSelectionHelper.saveSelection(activity, catalog, selection);
        } else {
            AdSelectionHelper.addItem(catalog, selection, item.targetType, item.targetSize);
            AdSelectionHelper.saveSelection(activity, catalog, selection);
        }
        activity.refresh();
        activity.setChanged(false);
    }

    /**
     * Attached to the embrace and image cards' background; the click goes to the activity's
     * toggleFavorite with the bound item.
     */
    public static class FavoriteClickListener implements View.OnClickListener {
        private final BaseActivity activity;
        private final DetailedAdItem item;

        public FavoriteClickListener(BaseActivity activity, DetailedAdItem item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (item == null) {
                return;
            }
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            activity.toggleFavorite(item);
        }
    }

    /**
     * Attached to the star icon; it delegates to handleItemClick, so a star tap adds or removes
     * the item and saves the selection.
     */
    public static class ItemActionListener implements View.OnClickListener {
        private final BaseActivity activity;
        private final AdCatalog catalog;
        private final AdSelection selection;
        private final DetailedAdItem item;

        public ItemActionListener(BaseActivity activity, AdCatalog catalog, AdSelection selection, DetailedAdItem item) {
            this.activity = activity;
            this.catalog = catalog;
            this.selection = selection;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (item == null) {
                return;
            }
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            handleItemClick(activity, catalog, selection, item);
        }
    }

    /**
     * Selects the group's targetType in the activity's shared gallery adapter and then sets the
     * changed flag to true, where handleItemClick sets it to false.
     */
    public static class SelectClickListener implements View.OnClickListener {
        private final BaseActivity activity;
        private final AdGroup group;

        public SelectClickListener(BaseActivity activity, AdGroup group) {
            this.activity = activity;
            this.group = group;
        }

        @Override
        public void onClick(View view) {
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (group == null) {
                return;
            }
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            activity.galleryAdapter.select(group.targetType);
            activity.setChanged(true);
        }
    }

    /**
     * Starts the captured tutorial entry through TuitionManager, with the activity as the host.
     */
    public static class StarClickListener implements View.OnClickListener {
        private final BaseActivity activity;
        private final TuitionEntry entry;

        public StarClickListener(BaseActivity activity, TuitionEntry entry) {
            this.activity = activity;
            this.entry = entry;
        }

        @Override
        public void onClick(View view) {
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (entry == null) {
                return;
            }
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            TuitionManager.startTutorial(activity, entry);
        }
    }

    /**
     * Hands the captured group to the activity's removeGroup.
     */
    public static class DeleteClickListener implements View.OnClickListener {
        private final BaseActivity activity;
        private final AdGroup group;

        public DeleteClickListener(BaseActivity activity, AdGroup group) {
            this.activity = activity;
            this.group = group;
        }

        @Override
        public void onClick(View view) {
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (group == null) {
                return;
            }
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            activity.removeGroup(group);
        }
    }

}
