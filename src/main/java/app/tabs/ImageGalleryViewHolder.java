/*
 * Gallery row for a single item (view type 1): a fixed background colour, the item subtitle and a
 * star icon. The card and star clicks match the embrace row's.
 */
package app.tabs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ads.tutorial.AdCatalog;
import ads.tutorial.AdSelection;
import ads.tutorial.DetailedAdItem;

import magic.jumble.pro.R;

public class ImageGalleryViewHolder extends TypedViewHolder {
    public final CardView cardView;
    public final TextView sizeText;
    public final ImageView starIcon;

    public ImageGalleryViewHolder(View view) {
        super(view, 1);
        this.cardView = view.findViewById(R.id.gallery_card_view);
        this.sizeText = view.findViewById(R.id.gallery_text_size);
        this.starIcon = view.findViewById(R.id.gallery_icon_star);
    }

    public void bind(BaseActivity activity, AdCatalog catalog, AdSelection selection, DetailedAdItem item) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // The background stays the same whether or not the item is selected; only the star icon
        // changes.
        cardView.setCardBackgroundColor(0xFFAFAFFF);
        sizeText.setText(item.subtitle);
        if (item.selected) {
            starIcon.setImageResource(2131230901);
        } else {
            // The unselected star id differs from the one EmbraceViewHolder uses, while the
            // selected id is shared.
            starIcon.setImageResource(2131230900);
        }
        // A card tap toggles the favorite, and a star tap adds or removes the item from the
        // selection.
        cardView.setOnClickListener(new CardActions.FavoriteClickListener(activity, item));
        starIcon.setOnClickListener(new CardActions.ItemActionListener(activity, catalog, selection, item));
    }
}
