/*
 * Handles the two buttons of a palette item. The pick button opens the picker activity matching
 * the item's kind. The restore button asks for confirmation, then drops the item's stored choice
 * from its genus graph. Kind is tested with Table.isZero, isOne and isTwo, mapping to color, image
 * and paint respectively. Every entry point first returns quietly if the activity is null,
 * finishing or destroyed. A restore reads the graph through App, changes it, saves it and asks the
 * activity to refresh its adapter.
 */
package magic.mobot.pick;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.control.Graph;
import app.control.Table;
import app.util.ErrorReporter;
import app.tabs.App;
import magic.jumble.pro.R;

public class PaletteLauncher {

    public static class PickClickListener implements View.OnClickListener {

        private final PaletteActivity activity;
        private final PaletteItem item;

        public PickClickListener(PaletteActivity activity, PaletteItem item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // A click can arrive after the activity has started finishing; these guards stop a
            // picker from being launched then.
            if (activity == null) return;
            if (activity.isFinishing()) return;
            if (activity.isDestroyed()) return;
            if (item == null) return;
            view.performHapticFeedback(1);
            // The three kind checks are independent ifs; an item matching none of them does
            // nothing.
            if (Table.isZero(item.kind)) {
                startColorPicker(activity, item);
            }
            if (Table.isOne(item.kind)) {
                startImagePicker(activity, item);
            }
            if (Table.isTwo(item.kind)) {
                startPaintPicker(activity, item);
            }
        }
    }

    public static class RestoreClickListener implements View.OnClickListener {

        private final PaletteActivity activity;
        private final PaletteItem item;

        public RestoreClickListener(PaletteActivity activity, PaletteItem item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (activity == null) return;
            if (activity.isFinishing()) return;
            if (activity.isDestroyed()) return;
            if (item == null) return;
            view.performHapticFeedback(1);
            String title = null;
            if (Table.isZero(item.kind)) {
                title = activity.getResources().getString(R.string.palette_restore_color);
            }
            if (Table.isOne(item.kind)) {
                title = activity.getResources().getString(R.string.palette_restore_image);
            }
            if (Table.isTwo(item.kind)) {
                title = activity.getResources().getString(R.string.palette_restore_paint);
            }
            // title stays null for a kind outside the three, and that case goes to
            // ErrorReporter.fail.
            if (title == null) {
                ErrorReporter.fail();
            }
            // Cancel, or tapping outside since the dialog is cancelable, closes the dialog without
            // touching the graph; only OK restores.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            AlertDialog alert = dialogBuilder
                    .setIcon(ContextCompat.getDrawable(activity, R.drawable.backup_restore))
                    .setTitle(title)
                    .setCancelable(true)
                    .setPositiveButton(activity.getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Runs when OK is tapped, which may be later; the restore methods
                            // re-check the activity state themselves.
                            if (Table.isZero(item.kind)) {
                                restoreColor(activity, item);
                            }
                            if (Table.isOne(item.kind)) {
                                restoreImage(activity, item);
                            }
                            if (Table.isTwo(item.kind)) {
                                restorePaint(activity, item);
                            }
                        }
                    }).setNegativeButton(activity.getResources().getString(R.string.dialog_button_cancel), null)
                    .create();
            alert.show();
        }
    }

    /**
     * Request codes 101, 102 and 103 tell image, color and paint results apart when they return to
     * the activity's onActivityResult.
     */
    public static void startColorPicker(PaletteActivity activity, PaletteItem item) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        // A kind mismatch here goes to ErrorReporter.fail, while the image and paint starters
        // simply return.
        if (!Table.isZero(item.kind)) {
            ErrorReporter.fail();
        }
        Intent intent = new Intent(activity, PickColorActivity.class);
        // Genus and asset pass to the picker as string extras under these keys.
        intent.putExtra("PALETTE_GENUS", item.genus);
        intent.putExtra("PALETTE_ASSET", item.asset);
        activity.startActivityForResult(intent, 102);
    }

    public static void startImagePicker(PaletteActivity activity, PaletteItem item) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        if (!Table.isOne(item.kind)) return;
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra("PALETTE_GENUS", item.genus);
        intent.putExtra("PALETTE_ASSET", item.asset);
        activity.startActivityForResult(intent, 101);
    }

    public static void startPaintPicker(PaletteActivity activity, PaletteItem item) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        if (!Table.isTwo(item.kind)) return;
        Intent intent = new Intent(activity, PickPaintActivity.class);
        intent.putExtra("PALETTE_GENUS", item.genus);
        intent.putExtra("PALETTE_ASSET", item.asset);
        activity.startActivityForResult(intent, 103);
    }

    /**
     * Reads the genus graph, removes the asset's entry from its colors, saves the graph, then
     * refreshes the activity's adapter so the list shows the saved state.
     */
    public static void restoreColor(PaletteActivity activity, PaletteItem item) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        if (!Table.isZero(item.kind)) {
            ErrorReporter.fail();
        }
        Graph graph = App.getInstance().getGraph(item.genus);
        graph.colors.remove(item.asset);
        App.getInstance().saveGraph(item.genus, graph);
        activity.refreshAdapter();
    }

    public static void restoreImage(PaletteActivity activity, PaletteItem item) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        if (!Table.isOne(item.kind)) {
            ErrorReporter.fail();
        }
        // Same read, modify, save and refresh sequence as restoreColor, but clears the current
        // choice of the asset's theme choice set instead of removing a map entry.
        Graph graph = App.getInstance().getGraph(item.genus);
        // The asset must be a key of themes.choiceSets.
        graph.themes.choiceSets.get(item.asset).clearCurrent();
        App.getInstance().saveGraph(item.genus, graph);
        activity.refreshAdapter();
    }

    public static void restorePaint(PaletteActivity activity, PaletteItem item) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        if (!Table.isTwo(item.kind)) {
            ErrorReporter.fail();
        }
        // Mirrors the image restore, on the paints choice sets.
        Graph graph = App.getInstance().getGraph(item.genus);
        // The asset must be a key of paints.choiceSets.
        graph.paints.choiceSets.get(item.asset).clearCurrent();
        App.getInstance().saveGraph(item.genus, graph);
        activity.refreshAdapter();
    }
}
