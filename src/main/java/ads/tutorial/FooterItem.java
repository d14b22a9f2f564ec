/*
 * Category list entry built with type code 2, carrying a caller-supplied index.
 */
package ads.tutorial;

import app.tabs.CategoryItem;

public class FooterItem extends CategoryItem {

    public final int index;

    public FooterItem(int index) {

        super(2);

        this.index = index;
    }
}
