/*
 * Builds one entry per kept board cell. The constructor derives the bounding radii from the
 * layout's dimensions, then buildCells gives each cell on a z face a map of face placemarks, turns
 * that map into a layer group through the renderer, and adds it under a coordinate name with a
 * translation matrix. The cell at the inner bounds is skipped and the final total is checked.
 */
package app.voxel.theme;

import app.control.RouteOptions;
import geometry.Matrix34;
import geometry.Vec3d;
import geometry.Vec3i;
import app.model.Holder;
import app.model.ProbeGroup;
import app.model2.Id;
import app.model2.Label;
import app.model2.Placemark;
import app.model2.Position;
import app.pool.ReusePools;
import app.util.ErrorReporter;
import app.puzzle.GameContext;
import app.puzzle.GridMapper;
import app.puzzle.LayerBuilderBase;

import java.util.HashMap;
import java.util.Locale;

public class CellGrid extends GridMapper {

    protected final GameContext settings;
    protected final LayerBuilderBase renderer;
    /**
     * Scratch vector reused by buildCells for each cell's translation.
     */
    protected final Vec3d vertices;

    //
    // Construction
    //

    public CellGrid(RouteOptions options, GameContext settings, BoardLayout layout, LayerBuilderBase renderer, ReusePools pools) {
        super(options, pools, layout.getDimensions());

        this.settings = settings;
        this.renderer = renderer;
        this.vertices = new Vec3d();

        Vec3i dims = layout.getDimensions();
        Vec3i inner = layout.getInnerBounds();
        // With size 4 and cellSize 1, dims (4,4,2) give x0 = y0 = 2 and z0 = 1, so radius = 3, and
        // minRadius and maxRadius both come to about 2.436 because x and y are equal.
        double x0 = cellSize * ((double) dims.x) / 2.0;
        double y0 = cellSize * ((double) dims.y) / 2.0;
        double z0 = cellSize * ((double) dims.z) / 2.0;

        double x02 = x0 * x0;

        double y02 = y0 * y0;

        double z02 = z0 * z0;

        radius = Math.sqrt(x02 + y02 + z02);
        minRadius = Math.sqrt(x02 + z02) + 0.2;
        maxRadius = Math.sqrt(y02 + z02) + 0.2;
        buildCells(dims.x, dims.y, dims.z, inner.x, inner.y, inner.z);
    }

    //
    // Utility
    //

    protected void buildCells(int x0, int y0, int z0, int x1, int y1, int z1) {
        Label lbl;
        Placemark sps0;
        Placemark sps1;

        HashMap<String, Placemark> spots;
        ProbeGroup layer;
        Matrix34 matrix;
        String str;

        // Shell cells minus the hidden interior and one left-out cell
        int ofs = x0 * y0 * z0;
        // The interior is dim-2 per axis, floored at 0; with two layers it is empty, so size 4
        // gives cnt = 32 - 0 - 1 = 31.
        int scl = Math.max(0, x0 - 2);
        int scl1 = Math.max(0, y0 - 2);
        int scl2 = Math.max(0, z0 - 2);
        int hdn = scl * scl1 * scl2;
        int cnt = ofs - hdn - 1;

        Id id;
        Position position;

        reserve(cnt);

        double cellDim = cellSize;
        double base = cellDim * x0;
        double side = cellDim * y0;
        // Face placemarks sit at the larger of the board
        // width and height.
        double radius = Math.max(base, side);

        double x = cellDim * x0 / 2.0;
        double y = cellDim * y0 / 2.0;
        double z = cellDim * z0 / 2.0;

        // These two placemarks are created once, and the same instances go into every cell's map.
        lbl = new Label("back");
        sps0 = new Placemark(null, null, lbl);
        lbl = new Label("side");
        sps1 = new Placemark(null, null, lbl);

        for (int i0 = 0; i0 < x0; i0++) {
            for (int j = 0; j < y0; j++) {
                for (int k = 0; k < z0; k++) {
                    spots = new HashMap<>();

                    double cell = cellSize;
                    // Centre relative to the board centre: with x0 = 4 and cellSize 1, i0 = 0
                    // gives tx = 0.5 - 2 = -1.5.
                    double tx = (i0 + 0.5) * cell - x;
                    double ty = (j + 0.5) * cell - y;
                    double tz = cell * (k + 0.5) - z;

                    // Back
                    if (k == 0) {
                        // Back ids mirror x and start at row j = y0-1: on a 4 by 4 board cell
                        // (0,0) gets 4 + 12 = 16 and cell (3,3) gets 1; the position negates both
                        // x and y in step.
                        id = new Id((x0 - 1 - i0) + 1 + (y0 - 1 - j) * x0);
                        position = new Position(-tx, -ty, radius);
                        spots.put("Zn", new Placemark(id, position, null));
                        spots.put("Zp", sps0);
                    }

                    // Front
                    if (k == z0 - 1) {
                        // Front ids run left to right from row j = y0-1, so cell (0,3) gets 1 and
                        // (0,0) gets 13; with a single layer both branches run and these entries
                        // replace the back's.
                        id = new Id(i0 + 1 + (y0 - 1 - j) * x0);
                        position = new Position(tx, -ty, radius);
                        spots.put("Zp", new Placemark(id, position, null));
                        spots.put("Zn", sps0);
                    }

                    // Only cells on a z face go on; middle layers appear only when there are more
                    // than two layers.
                    if (spots.size() == 0) {
                        continue;
                    }

                    // Sides
                    if (!spots.containsKey("Xn")) {
                        // Only z entries are set by this point, so each X and Y face gets the
                        // shared side placemark.
                        spots.put("Xn", sps1);
                    }

                    if (!spots.containsKey("Xp")) {
                        spots.put("Xp", sps1);
                    }

                    if (!spots.containsKey("Yn")) {
                        spots.put("Yn", sps1);
                    }

                    if (!spots.containsKey("Yp")) {
                        spots.put("Yp", sps1);
                    }

                    if (!spots.containsKey("Zn")) {
                        spots.put("Zn", sps1);
                    }

                    if (!spots.containsKey("Zp")) {
                        spots.put("Zp", sps1);
                    }

                    // Locale.US keeps the digits ASCII; cell (3,0,1) is named 03_00_01.
                    str = String.format(Locale.US, "%02d_%02d_%02d", i0, j, k);
                    layer = renderer.createGroup(spots);
                    matrix = new Matrix34();
                    matrix.setTranslation(tx, ty, tz);
                    matrix.getTranslation(vertices);

                    // The inner bounds, (size-1, 0, 1) from BoardLayout, name the one left-out
                    // cell that cnt already subtracts.
                    boolean isInternal = (cellX(vertices) == x1 && cellY(vertices) == y1 && cellZ(vertices) == z1);
                    if (!isInternal) {
                        Holder gp = new Holder();
                        add(str, matrix, layer, gp);
                    }
                }
            }
        }

        // If no cell matches the inner bounds, size() is one above cnt and fail is reported.
        int cnt2 = size();
        if (cnt != cnt2) {
            ErrorReporter.fail();
        }
    }
}
