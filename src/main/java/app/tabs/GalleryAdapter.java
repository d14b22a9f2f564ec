/*
 * Turns the catalog's groups into a flat list of typed rows for a RecyclerView. build derives the
 * rows from the catalog, the open kind and whether the ad cache has ads. getItemViewType and
 * onCreateViewHolder map row types 0 to 2 to header, size and palette holders, and any other type
 * to an ad holder. onBindViewHolder then looks up each row's data in the catalog by index. build
 * never notifies the view, so callers pair it with notifyDataSetChanged.
 */
package app.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ads.tutorial.AdGroup;
import ads.tutorial.FooterItem;
import ads.tutorial.HeaderItem;
import ads.tutorial.IndexedAdItem;
import ads.tutorial.NativeAdItem;
import ads.ui.NativeAdViewHolder;
import magic.jumble.pro.R;

import java.util.ArrayList;

/**
 * The gallery: a card per puzzle kind. The open kind also shows a card per size and its palette
 * card, and native ads, while there are any, sit between the kinds.
 */
public class GalleryAdapter extends RecyclerView.Adapter<TypedViewHolder> {
    private final BaseActivity activity;
    private final ArrayList<CategoryItem> rows = new ArrayList<>();
    // The open kind, or null.
    private String openType;
    private GalleryFragment fragment;

    public GalleryAdapter(BaseActivity activity) {
        this.activity = activity;
        build();
    }

    public void register(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the kind, or closes it when it is open, and scrolls to its card.
     */
    public void select(String type) {
        // The comparison ignores case, and a null openType never matches. Selecting "Cube" while
        // "cube" is open therefore closes it, and any other kind replaces the open one, so at most
        // one kind is open.
        openType = type.equalsIgnoreCase(openType) ? null : type;
        build();
        notifyDataSetChanged();
        for (int position = 0; position < rows.size(); position++) {
            CategoryItem row = rows.get(position);
            // The header is searched for after the rebuild because opening a kind shifts every row
            // after it. Until register is called, fragment is null and no scroll happens.
            if (row instanceof HeaderItem && activity.catalog.groups.get(((HeaderItem) row).index).targetType.equalsIgnoreCase(type)) {
                if (fragment != null) {
                    fragment.scrollToPosition(position);
                }
            }
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void build() {
        rows.clear();
        int count = activity.catalog.groups.size();
        for (int index = 0; index < count; index++) {
            AdGroup group = activity.catalog.groups.get(index);
            // Example: three kinds, the second open with two sizes and ads loaded, give H0, Ad0,
            // H1, I(1,0), I(1,1), F1, Ad1, H2. Each ad row carries the index of the kind before
            // it, and no ad follows the last kind.
            rows.add(new HeaderItem(index));
            if (group.targetType.equalsIgnoreCase(openType)) {
                for (int column = 0; column < group.getItems().size(); column++) {
                    rows.add(new IndexedAdItem(index, column));
                }
                rows.add(new FooterItem(index));
            }
            if (index < count - 1 && !activity.nativeAds.isEmpty()) {
                rows.add(new NativeAdItem(index));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type code picks the holder in onCreateViewHolder, so row classes and codes
        // must agree with the casts in onBindViewHolder.
        return rows.get(position).getType();
    }

    @Override
    public TypedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == 0) {
            return new PerfectGalleryViewHolder(inflater.inflate(R.layout.card_gallery_group, parent, false));
        }
        if (viewType == 1) {
            return new ImageGalleryViewHolder(inflater.inflate(R.layout.card_gallery_item, parent, false));
        }
        if (viewType == 2) {
            return new PaletteGalleryViewHolder(inflater.inflate(R.layout.card_gallery_item, parent, false));
        }
        View view = inflater.inflate(R.layout.card_native_ad, parent, false);
        return new NativeAdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypedViewHolder holder, int position) {
        CategoryItem row = rows.get(position);
        if (row instanceof HeaderItem) {
            ((PerfectGalleryViewHolder) holder).bind(activity, activity.catalog.groups.get(((HeaderItem) row).index));
        } else if (row instanceof IndexedAdItem) {
            IndexedAdItem item = (IndexedAdItem) row;
            ((ImageGalleryViewHolder) holder).bind(activity, activity.catalog, activity.selection,
                    activity.catalog.groups.get(item.row).getItems().get(item.column));
        } else if (row instanceof FooterItem) {
            ((PaletteGalleryViewHolder) holder).bind(activity, activity.catalog.groups.get(((FooterItem) row).index));
        } else {
            ((NativeAdViewHolder) holder).bind(activity.nativeAds.getAd(((NativeAdItem) row).index));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
