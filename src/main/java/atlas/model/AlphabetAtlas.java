package atlas.model;

import app.util.ErrorReporter;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Glyph metrics and texture coordinates read from an alphabet atlas file; glyph indices follow
 * token_list order.
 */
public class AlphabetAtlas {
    /*
     * Sample atlas file
     * <atlas_alphabet>
     *   <nx> 4 </nx>
     *   <ny> 8 </ny>
     *   <token_list>
     *     <token>
     *       <id> APC </id>
     *       <width> 11 </width>
     *       <height> 13 </height>
     *       <left> 3 </left>
     *       <right> 8 </right>
     *       <top> 12 </top>
     *       <bottom> 1 </bottom>
     *     </token>
     *     ...
     *   </token_list>
     *   <frame_list>
     *     <frame>
     *       <id> APC </id>
     *       <xL> 0 </xL>
     *       <xR> 10 </xR>
     *       <yT> 76 </yT>
     *       <yB> 88 </yB>
     *     </frame>
     *   ...
     *   </frame_list>
     * </atlas_alphabet>
     */
    public final ArrayList<Glyph> glyphs = new ArrayList<Glyph>();
    /**
     * Maps a token id to its position in glyphs; a repeated id maps to its last record.
     */
    private final HashMap<String,Integer> indexByName = new HashMap<String, Integer>();

    /*
     * Logical coordinates are relative to an upright font that floats
     * over the "foot line" (y = 0), scaled by (Height - 1):
     *   lop:advance = (Width - 1)/(Height - 1)
     *   lop:left    = left/(Height - 1)
     *   lop:right   = right/(Height - 1)
     *   lop:top     = 1 - top/(Height - 1)
     *   lop:bottom  = 1 - bottom/(Height - 1)
     *
     * Texture coordinates take pixels centered on n + 1/2:
     *   tex:x0 = (xL + 0.5)/nx
     *   tex:x1 = (xR + 0.5)/nx
     *   tex:y0 = (yB + 0.5)/ny
     *   tex:y1 = (yT + 0.5)/ny
     */
    public static Glyph buildGlyph(TokenRecord record, FrameEntry frame, int raster_size_x, int raster_size_y) {
        // Height must exceed 1, or size is zero and every logical value divides by zero.
        Glyph glyph = new Glyph();

        glyph.label = record.name;

        // logcoords
        double size = record.height - 1;
        // Sample token (width 11, height 13): size 12, advance 10/12 = 0.833, left 0.25, right
        // 0.667, top 0, bottom 0.917.
        glyph.advance = (record.width - 1) / size;
        glyph.leftBearing = record.left / size;
        glyph.rightBearing = record.right / size;
        glyph.top = 1 - record.top / size;
        glyph.bottom = 1 - record.bottom / size;

        // texcoords
        glyph.u0 = (frame.left + 0.5) / raster_size_x;
        glyph.u1 = (frame.right + 0.5) / raster_size_x;
        glyph.v0 = (frame.bottom + 0.5) / raster_size_y;
        glyph.v1 = (frame.top + 0.5) / raster_size_y;
 
        return glyph;
    }

    public int indexOf(String label) {
        // Unknown labels go to ErrorReporter.fail before the map lookup.
        if (!indexByName.containsKey(label)) ErrorReporter.fail();
        return indexByName.get(label);
    }

    public void load(String filename) {
        // Both collections are cleared first, so a reload replaces the previous alphabet rather
        // than appending to it.
        glyphs.clear();
        indexByName.clear();

        AlphabetFile node = new AlphabetFile("atlas_alphabet");
        if (!node.parse(filename)) ErrorReporter.fail();

        AlphabetData data = new AlphabetData();
        node.readInto(data);

        // Map of tokens -> frames
        HashMap<String, FrameEntry> frameByName = new HashMap<String, FrameEntry>();
        for (FrameEntry entry: data.frames) {
            // If two frames share an id, the later one wins.
            frameByName.put(entry.name, entry);
        }

        // Load glyph / frame data
        int size = data.glyphs.size();
        for (int i = 0; i < size; ++i) {
            TokenRecord record = data.glyphs.get(i);
            
            // Every token needs a frame with the same id, or loading reports failure.
            if (!frameByName.containsKey(record.name)) ErrorReporter.fail();
            FrameEntry frame = frameByName.get(record.name);

            Glyph glyph = buildGlyph(record, frame, data.columnCount, data.rowCount);
            glyphs.add(glyph);

            // Uses the loop index, so it matches the glyph's position in glyphs.
            indexByName.put(glyph.label, i);
        }
    }
}
