package ads.tutorial;

import java.util.ArrayList;

/**
 * Selection of ad items by user.
 * Only selected items are part of this list, use the base DetailedAdItem catalog for the complete list.
 */
public class AdSelection {

    /**
     * Order matters: addRandomItem inserts at the front and the others append.
     */
    public final ArrayList<AdItem> items;

    public AdSelection() {

        items = new ArrayList<>();
    }

    /**
     * Position of the item in this selection, or -1 if absent.
     */
    public int indexOf(String targetType, int targetSize) {

        int n = items.size();
        for (int i = 0; i < n; ++i) {
            AdItem item = items.get(i);
            // Type is compared ignoring case and size exactly. The first match wins.
            if (item.targetType.equalsIgnoreCase(targetType) && item.targetSize == targetSize) {
                return i;
            }
        }

        return -1;
    }

    public boolean isEmpty() {
        return (items.size() <= 0);
    }
}
