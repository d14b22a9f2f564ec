/*
 * Abstract base that stores a fixed int type and returns it read-only.
 */
package app.tabs;

public abstract class CategoryItem {
    private final int type;

    protected CategoryItem(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
