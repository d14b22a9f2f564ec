/*
 * Base RecyclerView holder that stores a view type fixed at construction. The subclasses pass 0
 * for the perfect row, 1 for image, 2 for palette and 3 for embrace.
 */
package app.tabs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TypedViewHolder extends RecyclerView.ViewHolder {
    private final int viewType;

    protected TypedViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
