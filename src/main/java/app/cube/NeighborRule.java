/*
 * Move rule that allows a move only when exactly one of x, y and z differs between the two
 * positions, at any distance. For example, (0,0,0)→(2,0,0) passes, while (0,0,0)→(1,1,0) and an
 * unchanged position both fail.
 */
package app.cube;

import geometry.Vec3i;
import app.puzzle.CellRule;

public class NeighborRule extends CellRule
{
public NeighborRule(CubeShape shape)
{
super(shape);
}

@Override
public boolean isAllowedMove(Vec3i p1, Vec3i p2)
{
final int xOk = (p2.x == p1.x) ? 1 : 0;
final int yOk = (p2.y == p1.y) ? 1 : 0;
final int zOk = (p2.z == p1.z) ? 1 : 0;

if (xOk == 0 && yOk != 0 && zOk != 0) return true;
if (xOk != 0 && yOk == 0 && zOk != 0) return true;
if (xOk != 0 && yOk != 0 && zOk == 0) return true;

return false;
}
}
