/*
 * Row view holder for the embrace list (view type 3) that also responds to drag gestures. bind
 * colours the card by the item's selected flag, fills two icons and two texts, and wires card and
 * star clicks to CardActions. The drag callbacks swap in a highlight colour, and on drop they
 * restore the colour bind chose.
 */
package app.tabs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ads.tutorial.AdCatalog;
import ads.tutorial.AdSelection;
import ads.tutorial.DetailedAdItem;
import app.help.html.DisplayUtils;
import app.swipe.DragStateListener;

import magic.jumble.pro.R;

public class EmbraceViewHolder extends TypedViewHolder implements DragStateListener {
    public final CardView cardView;
    public final ImageView perfectIcon;
    public final ImageView clutterIcon;
    public final TextView typeText;
    public final TextView sizeText;
    public final ImageView starIcon;

    /**
     * Remembered by bind so onDragEnded can restore the selected or unselected colour.
     */
    private int cardColor;

    public EmbraceViewHolder(View view) {
        super(view, 3);
        this.cardView = view.findViewById(R.id.embrace_card_view);
        this.perfectIcon = view.findViewById(R.id.embrace_icon_perfect);
        this.clutterIcon = view.findViewById(R.id.embrace_icon_clutter);
        this.typeText = view.findViewById(R.id.embrace_text_type);
        this.sizeText = view.findViewById(R.id.embrace_text_size);
        this.starIcon = view.findViewById(R.id.embrace_icon_star);
    }

    public void bind(BaseActivity activity, AdCatalog catalog, AdSelection selection, DetailedAdItem item) {
        // When the activity is finishing or destroyed, the card keeps whatever it last showed.
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (item.selected) {
            this.cardColor = 0xFFAFAFFF;
        } else {
            this.cardColor = 0xFF9797FF;
        }
        cardView.setCardBackgroundColor(this.cardColor);
        // setImageOrClear fills each icon from the item's position and rank values.
        DisplayUtils.setImageOrClear(perfectIcon, item.position);
        DisplayUtils.setImageOrClear(clutterIcon, item.rank);
        typeText.setText(item.title);
        sizeText.setText(item.subtitle);
        // The star drawable depends on the selected flag. The selected id is the same one the
        // image gallery card uses.
        if (item.selected) {
            starIcon.setImageResource(2131230901);
        } else {
            starIcon.setImageResource(2131230890);
        }
        // A card tap goes to toggleFavorite; a star tap adds or removes the item from the
        // selection.
        cardView.setOnClickListener(new CardActions.FavoriteClickListener(activity, item));
        starIcon.setOnClickListener(new CardActions.ItemActionListener(activity, catalog, selection, item));
    }

    @Override
    public void onDragStarted() {
        cardView.setCardBackgroundColor(0xFFFFFFAF);
    }

    @Override
    public void onDragEnded() {
        cardView.setCardBackgroundColor(this.cardColor);
    }
}
