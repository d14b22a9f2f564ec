package ads.tutorial;

import app.scores.TargetKey;

/**
 * Identifies an item but not its details.
 */
public class AdItem extends TargetKey {

    /**
     * A key only: type and size, with no display fields and no selection flag.
     */
    public AdItem(String targetType, int targetSize) {
        super(targetType, targetSize);
    }
}
