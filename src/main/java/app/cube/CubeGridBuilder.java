/*
 * Lays out the puzzle as a flat grid at z index 0. The constructor derives bounding radii from the
 * shape's dimensions, then calls buildCells. buildCells gives each (i, j) position a six-side
 * placemark map with a numbered Zp face, gets a ProbeGroup for it from the layer builder, and adds
 * the cell with its translation. The cell at the shape's shift is skipped, and the final count is
 * checked.
 */
package app.cube;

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

public class CubeGridBuilder extends GridMapper
{
public CubeGridBuilder(final RouteOptions options, final GameContext context,
   final CubeShape shape, final LayerBuilderBase builder, final ReusePools pools)
{
super(options, pools, shape.getDimensions());

this.context = context;
this.builder = builder;

grid = new Vec3d();

final Vec3i size = shape.getDimensions();
final Vec3i shift = shape.getShift();

// entire puzzle bounds
final double cubeSizeCoeff = 0.5;
// Half extents per axis; for size 3, the X and Y half extents are each 1.5 × cellSize.
final double boundsX = cubeSizeCoeff * size.x * cellSize;
final double boundsY = cubeSizeCoeff * size.y * cellSize;
final double boundsZ = cubeSizeCoeff * size.z * cellSize;

final double bx2 = boundsX * boundsX;
final double by2 = boundsY * boundsY;
final double bz2 = boundsZ * boundsZ;

final double r3 = Math.sqrt(bx2 + by2 + bz2);

// entire puzzle bounds
minRadius = Math.sqrt(bx2 + bz2) + 0.2;
// minRadius and maxRadius are the XZ and YZ half-diagonals plus 0.2, and radius is the full 3D
// half-diagonal.
maxRadius = Math.sqrt(by2 + bz2) + 0.2;
radius = r3;

// buildCells runs last because it calls builder.createGroup, which needs the builder field
// assigned above.
buildCells(size.x, size.y, size.z, shift.x, shift.y, shift.z);
}

protected void buildCells(final int numX, final int numY, final int numZ,
   final int px, final int py, final int pz)
{
// For a 3 × 3 × 1 grid this is 9 − 1 × 1 × 0 = 9, so 8 cells are expected once the empty one is
// removed.
final int placemarkCount = numX * numY * numZ -
   Math.max(0, numX - 2) * Math.max(0, numY - 2) * Math.max(0, numZ - 2);

// there is one empty space
final int exposedCellCount = placemarkCount - 1;

reserve(exposedCellCount);

final double sx = cellSize * numX;
final double sy = cellSize * numY;
final double maxSize = Math.max(sx, sy);

final double x0 = sx / 2;
final double y0 = sy / 2;
final double z0 = cellSize * numZ / 2;

final Placemark exterior = new Placemark(null, null, new Label("back"));
final Placemark unshared = new Placemark(null, null, new Label("side"));

for (int i = 0; i < numX; i++)
{
for (int j = 0; j < numY; j++)
{
final HashMap<String, Placemark> map = new HashMap<>();

final double x = cellSize * (i + 0.5) - x0;
final double y = cellSize * (j + 0.5) - y0;
final double z = cellSize * 0.5 - z0;

// Ids count from 1 along rows, starting at the highest j: in a 3 × 3 grid, (i 0, j 2) gets 1 and
// (i 0, j 0) gets 7.
map.put("Zp", new Placemark(new Id(1 + i + (numY - 1 - j) * numX),
   new Position(x, -y, maxSize), null));
map.put("Zn", exterior);

if (map.size() == 0) continue;

// Zn and Zp are already set, so only the four X and Y sides receive the shared side placemark.
if (!map.containsKey("Xn")) map.put("Xn", unshared);
if (!map.containsKey("Xp")) map.put("Xp", unshared);
if (!map.containsKey("Yn")) map.put("Yn", unshared);
if (!map.containsKey("Yp")) map.put("Yp", unshared);
if (!map.containsKey("Zn")) map.put("Zn", unshared);
if (!map.containsKey("Zp")) map.put("Zp", unshared);

final String label = String.format(Locale.US, "%02d_%02d_%02d", i, j, 0);

final ProbeGroup probeGroup = builder.createGroup(map);

final Matrix34 T = new Matrix34();
T.setTranslation(x, y, z);
T.getTranslation(grid);

// skip empty cell
if (cellX(grid) == px && cellY(grid) == py && cellZ(grid) == pz) continue;

final Holder holder = new Holder();
add(label, T, probeGroup, holder);
}
}

// If no position matches the shift, one extra cell is added and this count check calls
// ErrorReporter.fail().
if (exposedCellCount != size()) ErrorReporter.fail();
}

protected final GameContext context;
protected final LayerBuilderBase builder;
protected final Vec3d grid;
}
