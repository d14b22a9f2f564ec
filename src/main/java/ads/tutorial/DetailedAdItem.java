package ads.tutorial;

import app.scores.TargetKey;

/**
 * Detailed display information needed to show
 * a catalog ad item containing all available game names and sizes.
 */
public class DetailedAdItem extends TargetKey {

    public String title;
    public String subtitle;
    public int position;
    public int rank;
    /**
     * Mirrors membership in AdSelection. saveSelection writes only items whose flag is set.
     */
    public boolean selected;

    public DetailedAdItem(String targetType, int targetSize) {

        super(targetType, targetSize);

        this.selected = false;
    }
}
