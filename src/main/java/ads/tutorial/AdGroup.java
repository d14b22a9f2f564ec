package ads.tutorial;

import app.scores.TargetKey;

import java.util.ArrayList;

/**
 * Group of related ad items that share some common traits.
 */
public class AdGroup extends TargetKey {

    private final ArrayList<DetailedAdItem> items;
    public String label;
    public int order;
    public int size;

    public AdGroup(String targetType) {
        // A group carries only a type. Its size is always -1.
        super(targetType, -1);
        this.items = new ArrayList<>();
    }

    public ArrayList<DetailedAdItem> getItems() {
        return this.items;
    }
}
