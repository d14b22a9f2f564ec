/*
 * Declares the XML layout of an alphabet atlas root, with the nx and ny integers followed by the
 * token_list and frame_list, registered as children in that order. After a parse, it copies the
 * parsed values into an AlphabetData.
 */
package atlas.model;

import app.xml.GroupNode;
import app.xml.IntNode;

public class AlphabetFile extends GroupNode {
    public final IntNode columnCount = new IntNode("nx");
    public final IntNode rowCount;
    public final TokenListFile glyphList;
    public final FrameList frameList;

    public AlphabetFile(String tag) {
        super(tag);
        addChild(columnCount);
        rowCount = new IntNode("ny");
        addChild(rowCount);
        glyphList = new TokenListFile("token_list");
        addChild(glyphList);
        frameList = new FrameList("frame_list");
        addChild(frameList);
        reset();
    }

    /**
     * Expects the tree to have been parsed first, as AlphabetAtlas.load does before calling this.
     */
    public void readInto(AlphabetData data) {
        data.columnCount = columnCount.getValue();
        data.rowCount = rowCount.getValue();

        glyphList.toList(data.glyphs);
        frameList.toList(data.frames);
    }
}
