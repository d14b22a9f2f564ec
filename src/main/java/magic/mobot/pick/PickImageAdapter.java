/*
 * Builds one card per choice of an asset's theme choice set, taken from the genus graph when the
 * adapter is created. Each bind colors the card, shows or hides the radio mark, and loads the
 * choice's icon bitmap from the theme icon folder through ThemeAssets. Tapping a card hands its
 * position back to the activity's selectImage.
 */
package magic.mobot.pick;

import android.graphics.Bitmap;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.control.Graph;
import app.util.ErrorReporter;
import app.storage.AssetLoader;
import app.tabs.App;
import magic.jumble.pro.R;

/**
 * Cards for the image choices of one asset. The card at activity.scrollPosition is highlighted and
 * shows the radio mark.
 */
public class PickImageAdapter extends RecyclerView.Adapter<PickImageAdapter.ImageViewHolder> {

    private final PickImageActivity activity;
    private final LayoutInflater inflater;
    public final ArrayList<String> items;

    public PickImageAdapter(PickImageActivity activity, String genus, String asset) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        Graph graph = App.getInstance().getGraph(genus);
        // An asset missing from the theme choice sets is reported through ErrorReporter.fail
        // before its choices are read.
        if (!graph.themes.choiceSets.containsKey(asset)) {
            ErrorReporter.fail();
        }
        // Card positions index into this list, and selectImage receives the same positions.
        this.items = graph.themes.choiceSets.get(asset).getChoices();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PickImageAdapter.ImageViewHolder holder, int position) {
        // Selection is decided at bind time from activity.scrollPosition, so a card's highlight
        // changes only when the card is rebound.
        holder.bind(items.get(position), position == activity.scrollPosition);
        // A new listener is made on each bind and captures the bound position, so a recycled card
        // reports its current position.
        holder.cardView.setOnClickListener(new ImageClickListener(activity, position));
    }

    @Override
    public PickImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.card_pick_image, parent, false);
        return new PickImageAdapter.ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final ImageView iconView;
        public final ImageView radioBox;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.cardView = (CardView)itemView.findViewById(R.id.pick_image_card_view);
            this.iconView = (ImageView)itemView.findViewById(R.id.pick_image_icon_main);
            this.radioBox = (ImageView)itemView.findViewById(R.id.pick_image_radio_box);
        }

        /**
         * Selected cards get the darker 0xFF5F5FFF background and a visible radio mark; INVISIBLE
         * keeps the mark's space, so the card layout doesn't shift.
         */
        public void bind(String asset, boolean isChecked) {
            if (isChecked) {
                cardView.setCardBackgroundColor(0xFF5F5FFF);
                radioBox.setVisibility(View.VISIBLE);
            } else {
                cardView.setCardBackgroundColor(0xFFAFAFFF);
                radioBox.setVisibility(View.INVISIBLE);
            }
            // The icon is loaded on every bind; e.g. asset "forest" loads "theme_icon/forest.jpg".
            Bitmap bitmap = AssetLoader.loadBitmap(activity, ThemeAssets.themeIconPath(asset));
            iconView.setImageBitmap(bitmap);
        }
    }

    private static class ImageClickListener implements View.OnClickListener {

        private final PickImageActivity activity;
        private final int position;

        public ImageClickListener(PickImageActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Taps after the activity is destroyed or finishing are ignored.
            if (activity == null) return;
            if (activity.isDestroyed()) return;
            if (activity.isFinishing()) return;
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            activity.selectImage(position);
        }
    }

}
