/*
 * Category list entry built with type code 6, carrying a caller-supplied index.
 */
package ads.tutorial;

import app.tabs.CategoryItem;

public class NativeAdItem extends CategoryItem {

    public final int index;

    public NativeAdItem(int index) {

        super(6);

        this.index = index;
    }
}
