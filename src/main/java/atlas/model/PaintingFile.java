/*
 * Schema for the painting atlas root: nx, ny and a hedge_list, copied into a PaintingData after
 * parsing. PaintingAtlas later uses nx and ny to scale hedge pixel points into unit coordinates.
 */
package atlas.model;

import app.xml.GroupNode;
import app.xml.IntNode;

public class PaintingFile extends GroupNode {
    public final IntNode columnCount = new IntNode("nx");
    public final IntNode rowCount;
    public final HedgeList hedgeList;

    public PaintingFile(String tag) {
        super(tag);
        addChild(columnCount);
        rowCount = new IntNode("ny");
        addChild(rowCount);
        hedgeList = new HedgeList("hedge_list");
        addChild(hedgeList);
        reset();
    }
    public void readInto(PaintingData data) {
        data.columnCount = columnCount.getValue();
        data.rowCount = rowCount.getValue();
        hedgeList.toList(data.hedges);
    }
}
