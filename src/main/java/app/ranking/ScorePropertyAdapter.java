/*
 * Adapts a TypedList of ScoreProps item nodes, each named record, to RankedEntry values through
 * copyTo and copyFrom, so dates are rescaled on every read and write. toValue returns a new
 * RankedEntry on each call.
 */
package app.ranking;

import app.xml.TypedList;

public class ScorePropertyAdapter extends TypedList<ScoreProps, RankedEntry> {

    // Public Interface
    public ScorePropertyAdapter(String name) {
        super(name);
        reset();
    }

    @Override
    protected ScoreProps createItem() {
        return new ScoreProps("record");
    }

    @Override
    protected RankedEntry toValue(ScoreProps itemNode) {
        RankedEntry result = new RankedEntry();
        itemNode.copyTo(result);
        return result;
    }

    @Override
    protected void fromValue(ScoreProps itemNode, RankedEntry itemValue) {
        itemNode.copyFrom(itemValue);
    }
}
