/*
 * Backs a RecyclerView picker for the paint items of one theme. The constructor fetches the graph
 * from App, looks up the theme's choice list and keeps it as items. Each bind draws one name with
 * its icon from ThemeAssets and marks it selected when its index equals activity.scrollPosition. A
 * tap goes through ImageClickListener to activity.selectPaint with the bound index, so any change
 * to the highlight is left to the activity.
 */
package magic.mobot.pick;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.storage.AssetLoader;
import app.tabs.App;
import app.control.Graph;
import app.util.ErrorReporter;
import magic.jumble.pro.R;

/**
 * Lists the item names of one theme from the named graph. The selected row is never stored here;
 * each bind reads it again from the activity's scrollPosition.
 */
public class PickPaintAdapter extends RecyclerView.Adapter<PickPaintAdapter.ImageViewHolder>
{
    private final PickPaintActivity activity;
    private final LayoutInflater inflater;
    public final ArrayList<String> items;

    public PickPaintAdapter(PickPaintActivity activity, String graphName, String themeName)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        final Graph graph = App.getInstance().getGraph(graphName);
        // The theme must be a key in the graph's paint map before the item list is read on the next
        // line.
        if (graph.paints.choiceSets.containsKey(themeName) == false) {
            ErrorReporter.fail();
        }
        // Rows index straight into this list, so its order is the display order and its size is
        // the item count.
        items = graph.paints.choiceSets.get(themeName).getChoices();
    }

    /**
     * The class is not static, so each holder keeps a reference to the adapter, and through it the
     * activity that bind uses for bitmap loading.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder
    {
        public final CardView cardView;
        public final ImageView iconView;
        public final ImageView radioView;

        public ImageViewHolder(View itemView)
        {
            super(itemView);
            // The three views are looked up once per inflated card and reused on every rebind.
            cardView = itemView.findViewById(R.id.pick_image_card_view);
            iconView = itemView.findViewById(R.id.pick_image_icon_main);
            radioView = itemView.findViewById(R.id.pick_image_radio_box);
        }

        /**
         * A selected row gets the lighter card and a visible radio box. INVISIBLE rather than GONE
         * keeps the radio's space, so rows keep the same size whichever is selected.
         */
        public void bind(String fileName, boolean showRadioView)
        {
            if (showRadioView)
            {
                cardView.setCardBackgroundColor(0xffafafaf);
                radioView.setVisibility(View.VISIBLE);
            }
            else
            {
                cardView.setCardBackgroundColor(0xff7f7f7f);
                radioView.setVisibility(View.INVISIBLE);
            }
            // The icon bitmap is loaded again on every bind, including rebinds of a recycled
            // holder.
            final Bitmap bitmap = AssetLoader.loadBitmap(activity, ThemeAssets.paintIconPath(fileName));
            iconView.setImageBitmap(bitmap);
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the view itself; parent only
        // supplies the layout params.
        final View view = inflater.inflate(R.layout.card_pick_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position)
    {
        // The highlight only moves when a row is bound again, so changing the activity's
        // scrollPosition needs a rebind of the old and new rows.
        holder.bind(items.get(position), position == activity.scrollPosition);
        // The listener keeps the position it had at bind time. Any change to the list needs a
        // rebind, or clicks report the old index.
        holder.cardView.setOnClickListener(new PickPaintAdapter.ImageClickListener(activity, position));
    }

    @Override
    public int getItemCount()
    {
        // The count is the size of the list read in the constructor; the adapter never fetches it
        // from the graph again.
        return items.size();
    }

    /**
     * Static, so it holds only the activity and the index, not the adapter.
     */
    private static class ImageClickListener implements View.OnClickListener
    {
        private final PickPaintActivity activity;
        private final int position;

        public ImageClickListener(final PickPaintActivity pickActivity, final int index)
        {
            activity = pickActivity;
            position = index;
        }

        @Override
        public void onClick(final View view)
        {
            // Clicks that arrive after the activity is destroyed or finishing are dropped.
            // selectPaint therefore only runs on a live activity.
            final Activity host = activity;
            if (host == null) return;
            if (host.isDestroyed()) return;
            if (activity.isFinishing()) return;
            // The haptic feedback fires only after the activity checks pass.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            activity.selectPaint(position);
        }
    }
}
