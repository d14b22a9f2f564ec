package ads.tutorial;

import app.tabs.CategoryItem;

/**
 * List item that refers to an ad entry by row and column.
 */
public class IndexedAdItem extends CategoryItem {

    public final int row;

    public final int column;

    public IndexedAdItem(int row, int column) {
        // Category 1, distinct from headers (0), footers (2) and native ads (6).
        super(1);
        this.row = row;
        this.column = column;
    }
}
