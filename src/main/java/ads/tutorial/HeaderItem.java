/*
 * Category list entry built with type code 0, carrying a caller-supplied index.
 */
package ads.tutorial;

import app.tabs.CategoryItem;

public class HeaderItem extends CategoryItem {

    public final int index;

    public HeaderItem(int index) {

        super(0);

        this.index = index;
    }
}
