/*
 * Gallery header row for a group (view type 0) that shows the group label and two icons. Tapping
 * it selects the group in the gallery.
 */
package app.tabs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ads.tutorial.AdGroup;
import app.help.html.DisplayUtils;

import magic.jumble.pro.R;

public class PerfectGalleryViewHolder extends TypedViewHolder {
    public final CardView cardView;
    public final ImageView clutterIcon;
    public final ImageView perfectIcon;
    public final TextView textType;

    public PerfectGalleryViewHolder(View view) {
        super(view, 0);
        this.cardView = view.findViewById(R.id.gallery_card_view);
        this.textType = view.findViewById(R.id.gallery_text_type);
        this.perfectIcon = view.findViewById(R.id.gallery_icon_perfect);
        this.clutterIcon = view.findViewById(R.id.gallery_icon_clutter);
    }

    public void bind(BaseActivity activity, AdGroup group) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        cardView.setCardBackgroundColor(0xFFAFAFFF);
        textType.setText(group.label);
        // setImageOrClear fills the two icons from the group's order and size values.
        DisplayUtils.setImageOrClear(perfectIcon, group.order);
        DisplayUtils.setImageOrClear(clutterIcon, group.size);
        // A tap selects the group's targetType in the shared gallery adapter and marks the
        // activity as changed.
        cardView.setOnClickListener(new CardActions.SelectClickListener(activity, group));
    }
}
