/*
 * Lays out the surface cells of a rectangular box of grid cells, centered on the origin, and
 * registers each one as a named, posed group. The constructor derives one bounding radius from the
 * box size and then calls buildCells. buildCells walks every x, y, z cell and gives each face on
 * the box surface a numbered placemark. It fills the remaining faces with shared back or side
 * tiles, lets the mapper turn the six-face map into a ProbeGroup, and adds the cell unless it is
 * the corner cell. A final check compares the number of added cells with the count predicted from
 * the box size.
 */
package app.mesh.boundary;

import app.control.RouteOptions;
import app.model.Holder;
import app.model.ProbeGroup;
import app.model2.Id;
import app.model2.Label;
import app.model2.Placemark;
import app.model2.Position;
import app.pool.ReusePools;
import app.puzzle.GameContext;
import app.puzzle.GridMapper;
import app.puzzle.LayerBuilderBase;
import app.util.ErrorReporter;
import geometry.Matrix34;
import geometry.Vec3d;
import geometry.Vec3i;

import java.util.HashMap;
import java.util.Locale;

public class CubeCellBuilder extends GridMapper
{
    /**
     * Reused for every cell: it receives the center read back from each pose for the cellX, cellY
     * and cellZ tests.
     */
    protected final Vec3d scratch; // temporary work variable

    protected final GameContext shape;

    /**
     * Turns each cell's six-face tile map into the ProbeGroup stored with that cell.
     */
    protected final LayerBuilderBase mapper;


    public CubeCellBuilder(RouteOptions options, GameContext shape,
                           CubeSpace space, LayerBuilderBase mapper, ReusePools pools)
    {
        super(options, pools, space.getDimensions());
        this.shape = shape;
        this.mapper = mapper;

        this.scratch = new Vec3d();

        // a scene object is an axis-aligned box entirely contained inside a ball
        Vec3i size = space.getDimensions();
        Vec3i corner = space.getCornerCell();
        // Half extents per axis, using the inherited cellSize; a 3x3x3 box gives 1.5 cellSize on
        // each axis and a radius of about 2.6 cellSize, the distance from the center to a box
        // corner.
        double halfWidth  = .5*size.x*cellSize;
        double halfHeight = .5*size.y*cellSize;
        double halfLength = .5*size.z*cellSize;
        radius = Math.sqrt(halfWidth*halfWidth + halfHeight*halfHeight + halfLength*halfLength);
        // Max and min radius are set equal to radius, so the whole box has a single radius value.
        maxRadius = radius;
        minRadius = radius;

        // build the outer cells of the box
        buildCells(size.x, size.y, size.z, corner.x, corner.y, corner.z);
    }


    /**
     * The count and the cells come from the same sizes, so the final check can compare them; with
     * any size of 0 the loops add nothing, total is 0 - 0 - 1 = -1, and the check fails.
     */
    protected void buildCells(int sx, int sy, int sz, int mx, int my, int mz)
    {
        // calculate how many scene objects exist in this layout, depending on its size
        int total = sx*sy*sz  // entire rectangular box
                - Math.max(0, sx - 2) * Math.max(0, sy - 2) * Math.max(0, sz - 2)  // hollow out interior
                - 1;  // minus the one empty slot

        // Worked counts: 3x3x3 gives 27 - 1 - 1 = 25; 2x2x2 has no interior, so 8 - 0 - 1 = 7; any
        // size below 3 makes its max(0, s - 2) zero, so nothing is hollowed out.
        reserve(total);

        // dimensions of the whole box
        double xSize = sx * cellSize;
        double ySize = sy * cellSize;
        double zSize = sz * cellSize;
        double halfX = .5 * xSize;
        double halfY = .5 * ySize;
        double halfZ = .5 * zSize;
        // Each face family takes the larger of the two box extents lying in its plane as the third
        // Position value: rSlab for Z faces, rPost for Y faces and rTrim for X faces.
        double rSlab = Math.max(xSize, ySize);
        double rPost = Math.max(xSize, zSize);
        double rTrim = Math.max(ySize, zSize);

        // One backTile and one sideTile instance are shared by every cell that needs them.
        Placemark backTile = new Placemark(null, null, new Label("back"));
        Placemark sideTile = new Placemark(null, null, new Label("side"));

        // create all the 3D grid cells - iterate along +x
        for (int x = 0; x < sx; x += 1)
        {
            // create all the 3D grid cells - iterate along +y
            for (int y = 0; y < sy; y += 1)
            {
                // create all the 3D grid cells - iterate along +z
                for (int z = 0; z < sz; z += 1)
                {
                    // Built fresh for each cell; each surface test below puts a numbered placemark
                    // under its own face key and backTile under the opposite key.
                    HashMap<String, Placemark> tiles = new HashMap<>();

                    // Cell center relative to the box center; with sx = 3, x = 0 gives -cellSize,
                    // x = 1 gives 0 and x = 2 gives +cellSize.
                    double xTorus = (x + .5)*cellSize - halfX;
                    double yTorus = (y + .5)*cellSize - halfY;
                    double zTorus = (z + .5)*cellSize - halfZ;

                    if (x == 0)
                    {
                        // Ids run from 1 to sy*sz across this face; with sy = sz = 3, y = 2, z = 0
                        // gives 1, and y = 0, z = 2 gives 1 + 2 + 6 = 9.
                        Id sourcePlane = new Id(1 + z + (sy - 1 - y) * sz);
                        Position footprintPlane = new Position(zTorus, -yTorus, rTrim);

                        tiles.put("Xn", new Placemark(sourcePlane, footprintPlane, null));
                        tiles.put("Xp", backTile);
                    }

                    // When sx is 1 this branch runs after the x == 0 branch, so Xp keeps its
                    // numbered placemark while Xn is overwritten with backTile; the Y and Z pairs
                    // behave the same way.
                    if (x == sx - 1)
                    {
                        Id sourcePlane = new Id(1 + (sy - 1 - y) + z * sy);
                        Position footprintPlane = new Position(-yTorus, zTorus, rTrim);

                        tiles.put("Xp", new Placemark(sourcePlane, footprintPlane, null));
                        tiles.put("Xn", backTile);
                    }

                    if (y == 0)
                    {
                        Id sourcePlane = new Id(1 + z + x * sz);
                        Position footprintPlane = new Position(zTorus, xTorus, rPost);

                        tiles.put("Yn", new Placemark(sourcePlane, footprintPlane, null));
                        tiles.put("Yp", backTile);
                    }

                    if (y == sy - 1)
                    {
                        Id sourcePlane = new Id(1 + x + z * sx);
                        Position footprintPlane = new Position(xTorus, zTorus, rPost);

                        tiles.put("Yp", new Placemark(sourcePlane, footprintPlane, null));
                        tiles.put("Yn", backTile);
                    }

                    if (z == 0)
                    {
                        // Numbered from the high x end; with sx = sy = 3, x = 2, y = 2 gives 1,
                        // and x = 0, y = 0 gives 3 + 6 = 9.
                        Id sourcePlane = new Id((sx - 1) - x + 1 + ((sy - 1) - y) * sx);
                        Position footprintPlane = new Position(-xTorus, -yTorus, rSlab);

                        tiles.put("Zn", new Placemark(sourcePlane, footprintPlane, null));
                        tiles.put("Zp", backTile);
                    }

                    if (z == sz - 1)
                    {
                        Id sourcePlane = new Id(1 + x + ((sy - 1) - y) * sx);
                        Position footprintPlane = new Position(xTorus, -yTorus, rSlab);

                        tiles.put("Zp", new Placemark(sourcePlane, footprintPlane, null));
                        tiles.put("Zn", backTile);
                    }

                    // Only interior cells reach this point with an empty map, which matches the
                    // hollowed-out term of total.
                    if (tiles.size() == 0)
                        continue;

                    // default to empty side tile in case an interior side face needs this tile
                    if (!tiles.containsKey("Xn"))
                        tiles.put("Xn", sideTile);

                    if (!tiles.containsKey("Xp"))
                        tiles.put("Xp", sideTile);

                    if (!tiles.containsKey("Yn"))
                        tiles.put("Yn", sideTile);

                    if (!tiles.containsKey("Yp"))
                        tiles.put("Yp", sideTile);

                    if (!tiles.containsKey("Zn"))
                        tiles.put("Zn", sideTile);

                    if (!tiles.containsKey("Zp"))
                        tiles.put("Zp", sideTile);

                    // Locale.US keeps the digits ASCII; each index is padded to two digits, so x =
                    // 1, y = 0, z = 12 gives 01_00_12, and values past 99 take more digits.
                    String name = String.format(Locale.US,"%02d_%02d_%02d", x, y, z);
                    // The group is created before the corner test, so the group for the skipped
                    // cell is built but not added.
                    ProbeGroup group = mapper.createGroup(tiles);

                    // position of the cell's center
                    Matrix34 pose = new Matrix34();
                    pose.setTranslation(xTorus, yTorus, zTorus);
                    // Copies the cell center into scratch for the cellX, cellY and cellZ lookups
                    // below.
                    pose.getTranslation(scratch);

                    // the cell at the max corner is left out as the empty slot
                    if (cellX(scratch) == mx && cellY(scratch) == my && cellZ(scratch) == mz)
                        continue;

                    // If the corner cell lies inside the box or outside it, no surface cell is
                    // skipped, size() ends one above total, and ErrorReporter.fail is called.
                    add(name, pose, group, new Holder());
                }
            }
        }

        // a safety check to verify the calculated size in memory matches the projected
        if (total != size())
            ErrorReporter.fail();
    }
}
