package atlas.model;

import app.util.ErrorReporter;
import java.util.HashMap;

public class PaintingAtlas {

    /*
     * Sample atlas file
     *   <atlas_painting>
     *   <nx> 8 </nx>
     *   <ny> 8 </ny>
     *   <hedge_list>
     *     <hedge>
     *       <id> SUN </id>
     *       <point_list>
     *         <point> 5 4 </point>
     *   ...
     *       </point_list>
     *     </hedge>
     *   ...
     *   </hedge_list>
     * </atlas_painting>
     * 
     */
    public final HashMap<String, BoundingBox> bounds = new HashMap<String, BoundingBox>();

    public void load(String filename) {
        // Cleared first so a reload drops hedges from the previous file.
        bounds.clear();

        PaintingFile node = new PaintingFile("atlas_painting");
        if (!node.parse(filename)) ErrorReporter.fail();

        PaintingData data = new PaintingData();
        node.readInto(data);
        for (Hedge hedge: data.hedges) {
            // Hedge ids must be unique within one file.
            if (bounds.containsKey(hedge.name)) ErrorReporter.fail();
            // Bounds are normalised by this file's nx and ny, so they land in unit coordinates.
            BoundingBox bb = HedgeBounds.computeBounds(hedge, data.columnCount, data.rowCount);
            bounds.put(hedge.name, bb);
        }
    }
}
