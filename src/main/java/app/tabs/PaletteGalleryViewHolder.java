/*
 * Gallery row for a palette group (view type 2) that shows only a fixed title and icon. Tapping it
 * removes the group.
 */
package app.tabs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ads.tutorial.AdGroup;

import magic.jumble.pro.R;

public class PaletteGalleryViewHolder extends TypedViewHolder {
    public final CardView cardView;
    public final TextView sizeText;
    public final ImageView starIcon;

    public PaletteGalleryViewHolder(View view) {
        super(view, 2);
        this.cardView = view.findViewById(R.id.gallery_card_view);
        this.sizeText = view.findViewById(R.id.gallery_text_size);
        this.starIcon = view.findViewById(R.id.gallery_icon_star);
    }

    /**
     * The group is used only by the delete listener; nothing from it is displayed.
     */
    public void bind(BaseActivity activity, AdGroup group) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        cardView.setCardBackgroundColor(0xFF9797FF);
        sizeText.setText(R.string.palette_title);
        starIcon.setImageResource(2131230895);
        // Only the card gets a listener; the star icon here is not clickable.
        cardView.setOnClickListener(new CardActions.DeleteClickListener(activity, group));
    }
}
