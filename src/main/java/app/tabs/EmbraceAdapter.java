/*
 * Shows the activity's shared selection as a reorderable list. Rows are read straight from
 * activity.selection.items, so the count and order follow that list. A drag rewrites the list and
 * saves it at once.
 */
package app.tabs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ads.tutorial.AdItem;
import ads.tutorial.AdSelectionHelper;
import app.swipe.ItemMoveListener;
import magic.jumble.pro.R;

/**
 * The favorites list: one card per selected item, in the selection's order, which a drag changes.
 */
public class EmbraceAdapter extends RecyclerView.Adapter<EmbraceViewHolder> implements ItemMoveListener {
    private final BaseActivity activity;

    public EmbraceAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the saved selection again, so changes made elsewhere show.
     */
    public void reload() {
        AdSelectionHelper.loadSelection(activity, activity.catalog, activity.selection);
        notifyDataSetChanged();
    }

    @Override
    public EmbraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmbraceViewHolder(LayoutInflater.from(activity).inflate(R.layout.card_embrace_view, parent, false));
    }

    @Override
    public void onBindViewHolder(EmbraceViewHolder holder, int position) {
        AdItem item = activity.selection.items.get(position);
        // The card gets the catalog's entry, found by kind and size, rather than the selection's
        // own item object.
        holder.bind(activity, activity.catalog, activity.selection, activity.catalog.findItem(item.targetType, item.targetSize));
    }

    @Override
    public int getItemCount() {
        return activity.selection.items.size();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Removing first and then inserting at toPosition moves a single item. Example: [A, B, C]
        // moved from 0 to 2 becomes [B, C], then [B, C, A].
        activity.selection.items.add(toPosition, activity.selection.items.remove(fromPosition));
        // Saving on every move keeps the stored order equal to the list, so reload or a restart
        // shows the dragged order.
        AdSelectionHelper.saveSelection(activity, activity.catalog, activity.selection);
        notifyItemMoved(fromPosition, toPosition);
    }
}
