/*
 * Plain holder for the atlas raster size and the token and frame lists, filled by
 * AlphabetFile.readInto.
 */
package atlas.model;

import java.util.ArrayList;

public class AlphabetData {
    public int columnCount;
    public int rowCount;
    public final ArrayList<TokenRecord> glyphs = new ArrayList<TokenRecord>();
    public final ArrayList<FrameEntry> frames = new ArrayList<FrameEntry>();
}
