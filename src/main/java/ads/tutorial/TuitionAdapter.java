/*
 * Shows the TuitionManager's entries as cards in a RecyclerView. Each card is inflated from one
 * layout, and each row binds the entry at the same position in the manager's list. The card color
 * shows the entry's completed flag, and a click on the card goes to CardActions.StarClickListener.
 * The adapter keeps no copy of the list, so changes to the manager show only after reload or
 * another notify call.
 */
package ads.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.tabs.BaseActivity;
import app.tabs.CardActions;

import magic.jumble.pro.R;

/**
 * View of the list of all completed and available tutorials.
 */
public class TuitionAdapter extends RecyclerView.Adapter<TuitionAdapter.TuitionViewHolder> {

    private final BaseActivity activity;

    private final LayoutInflater inflater;
    private final TuitionManager tuitionList;

    public TuitionAdapter(BaseActivity activity, TuitionManager tuitionList) {

        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.tuitionList = tuitionList;
    }

    /**
     * Positions index TuitionManager.entries directly, so the list must not shrink between
     * getItemCount and binding.
     */
    @Override
    public void onBindViewHolder(@NonNull TuitionViewHolder holder, int position) {

        TuitionEntry entry = this.tuitionList.entries.get(position);

        holder.bind(this.activity, entry);
    }

    @Override
    @NonNull
    public TuitionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View xitem = this.inflater.inflate(R.layout.card_tuition_view, parent, false);
        return new TuitionViewHolder(xitem);
    }

    /**
     * Redraws the list, so completed marks set elsewhere show.
     */
    public void reload() {
        // Rebinds every row, because entries have plain fields and do not report when their
        // completed flag changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.tuitionList.entries.size();
    }

    public static class TuitionViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;

        public final ImageView iconView;

        public final TextView nameView;

        public TuitionViewHolder(View itemView) {

            super(itemView);
            this.cardView = itemView.findViewById(R.id.tuition_card_view);

            this.iconView = itemView.findViewById(R.id.tuition_icon_main);
            this.nameView = itemView.findViewById(R.id.tuition_text_name);
        }

        public void bind(BaseActivity activity, TuitionEntry entry) {

            // A holder bound while its activity is finishing or destroyed keeps its previous
            // content and listener.
            if (activity.isFinishing()) {
                return;
            }

            if (activity.isDestroyed()) {
                return;
            }

            // Change state to reflect whether this one has been completed.
            if (entry.completed) {
                // Completed and pending entries get two different fixed card colors.
                this.cardView.setCardBackgroundColor(0xffafafff);
            } else {
                this.cardView.setCardBackgroundColor(0xff9797ff);
            }

            this.iconView.setImageResource(R.drawable.ic_exercise);
            this.nameView.setText(entry.title);

            // A new listener is set on each bind and replaces the one left from the entry this
            // recycled card showed before.
            this.cardView.setOnClickListener(new CardActions.StarClickListener(activity, entry));
        }
    }

}
