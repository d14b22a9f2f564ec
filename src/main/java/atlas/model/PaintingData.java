/*
 * Holder for the painting raster size and hedges, filled by PaintingFile.readInto.
 */
package atlas.model;

import java.util.ArrayList;

public class PaintingData {
    public int columnCount;
    public int rowCount;
    public final ArrayList<Hedge> hedges = new ArrayList<Hedge>();
}
