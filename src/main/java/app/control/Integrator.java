/*
 * Moves a group of nodes one lattice step at a time. updateBounds records a start and an end cell
 * and derives the box between them. It also sets a per-axis unit direction that points from end
 * back toward start. scaleForce turns that direction into a translation matrix scaled by the cell
 * size. stepWith applies a fraction of that translation for in-between frames. stepFull applies
 * the whole step to the working states, resynchronises the lattice cells, copies working states
 * into previous states and uploads the meshes. Every temporary matrix is borrowed from the matrix
 * pool and returned to it.
 */
package app.control;

import app.pool.PoolItem;
import app.pool.ReusePools;
import app.util.ErrorReporter;
import geometry.Matrix34;
import geometry.MatrixMath;
import geometry.Vec3d;
import geometry.Vec3i;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Translates the states of the nodes that lie inside the box
 * between a start and an end lattice cell.
 */
public class Integrator {
    /**
     * Taken from options.cellSize and used to scale every translation.
     */
    protected final double timeStep;
    protected final Simulation system;
    
    protected final Vec3i start;
    protected final Vec3i end;
    protected final Vec3i lowBound;
    protected final Vec3i highBound;
    /**
     * Per-axis direction of the move, each component -1, 0 or 1, set by updateBounds.
     */
    protected final Vec3d force;

    public Integrator(RouteOptions options, Simulation simulation, GridLattice occupancy) {
        timeStep = options.cellSize;
        system = simulation;

        start = new Vec3i();
        end = new Vec3i();
        lowBound = new Vec3i();
        highBound = new Vec3i();
        force = new Vec3d();
    }

    /**
     * Returns -1, 0 or 1; for -7 it gives -7/7 = -1.
     */
    private int sign(int value) {
        return value == 0 ? 0 : value / Math.abs(value);
    }

    /**
     * For each node inside the box, writes move × base matrix into the matching target matrix and
     * counts that node. Nodes outside the box get an unchanged copy. Both lists must have the same
     * length, and nodes is read by the same index. Returns the number of nodes moved.
     */
    protected int blendPositions
    (ArrayList<Matrix34> target, ArrayList<Matrix34> base,
    ArrayList<Vec3i> nodes, Matrix34 move, ReusePools reusePools) {
        int count = base.size();

        if (target.size() != count) {
            ErrorReporter.fail();
        }
        
        PoolItem<Matrix34> pool = reusePools.matrixPool.acquire();
        Matrix34 scratch = pool.get();
        int active = 0;
        
        for (int i = 0; i < count; ++i) {
            Matrix34 dst = target.get(i);
            Matrix34 src = base.get(i);
            
            if (!isInBounds(nodes.get(i))) {
                dst.copyFrom(src);
                continue;
            }
            
            MatrixMath.multiply(scratch, move, src, reusePools);
            dst.copyFrom(scratch);
            ++active;
        }
        
        reusePools.matrixPool.release(pool);
        return active;
    }

    /**
     * Moves each in-bounds state in place by the translation, then passes the node and its new
     * state to the simulation's initPosition. Out-of-bounds states are left as they are.
     */
    protected int applyMovedNodes
    (ArrayList<Matrix34> states, ArrayList<Vec3i> nodes,
    Matrix34 translation, ReusePools reusePools) {
        int count = states.size();
        
        if (nodes.size() != count) {
            ErrorReporter.fail();
        }
        
        PoolItem<Matrix34> pool = reusePools.matrixPool.acquire();
        Matrix34 scratch = pool.get();
        
        for (int i = 0; i < count; ++i) {
            Matrix34 state = states.get(i);
            Vec3i node = nodes.get(i);
            
            if (!isInBounds(node)) {
                continue;
            }
            
            MatrixMath.multiply(scratch, translation, state, reusePools);
            state.copyFrom(scratch);
            system.initPosition(node, state);
        }
        
        reusePools.matrixPool.release(pool);
        return 0;
    }

    /**
     * Recomputes every node's lattice vector from the working states, then makes the end cell the
     * simulation's target.
     */
    public void resetSystem() {
        system.syncPositions();
        system.setTarget(end);
    }

    /**
     * Order matters here. The translation is applied first, positions are then resynced from the
     * moved states, and only after that are previous states overwritten. This way
     * updateMeshes(true), which uploads previous states, shows the finished step.
     */
    public void stepFull(ReusePools reusePools) {
        PoolItem<Matrix34> pool = reusePools.matrixPool.acquire();
        Matrix34 translation = pool.get();
        
        scaleForce(translation, 1.0);

        ArrayList<Matrix34> positions = system.getWorkingStates();
        ArrayList<Vec3i> nodes = system.getPositions();
        applyMovedNodes(positions, nodes, translation, reusePools);

        resetSystem();
        reusePools.matrixPool.release(pool);

        system.setPreviousStates(system.getWorkingStates());
        system.updateMeshes(true);
    }

    /**
     * Partial step: the translation is scaled by fraction instead of 1.0.
     */
    public void stepWith(double fraction, ReusePools reusePools) {
        PoolItem<Matrix34> pool = reusePools.matrixPool.acquire();
        Matrix34 scratch = pool.get();
        scaleForce(scratch, fraction);

        ArrayList<Matrix34> source = system.getPreviousStates();
        ArrayList<Matrix34> target = system.getWorkingStates();
        ArrayList<Vec3i> nodes = system.getPositions();
        // Previous states are passed as the target and working states as the base. Previous states
        // therefore receive the working states, with the scaled move applied to in-bounds nodes,
        // while working states and lattice positions stay unchanged. The mesh upload below then
        // shows that intermediate pose.
        blendPositions(source, target, nodes, scratch, reusePools);

        system.updateMeshes(true);
        reusePools.matrixPool.release(pool);
    }

    /**
     * Resets the target to identity, then sets its translation to force × scale × timeStep. With
     * force (-1,0,1), scale 0.5 and a cell size of 2.0, this gives (-1, 0, 1).
     */
    public void scaleForce(Matrix34 target, double scale) {
        target.setIdentity();
        
        target.setTranslation
        (force.x * scale * timeStep, force.y * scale * timeStep,
         scale * force.z * timeStep);
    }

    /**
     * Inclusive box test, so nodes sitting on the start or end cell count as inside.
     */
    public boolean isInBounds(Vec3i node) {
        if (node.x < lowBound.x) {
            return false;
        }

        if (node.x > highBound.x) {
            return false;
        }

        if (node.y < lowBound.y) {
            return false;
        }

        if (node.y > highBound.y) {
            return false;
        }

        if (node.z < lowBound.z) {
            return false;
        }

        if (node.z > highBound.z) {
            return false;
        }

        return true;
    }

    /**
     * The first argument is the end cell and the second is the start. For example, start (1,2,3)
     * and end (4,2,0) give a box from (1,2,0) to (4,2,3) and force (-1,0,1), pointing from end
     * back toward start.
     */
    public void updateBounds(Vec3i p2, Vec3i p1) {
        end.copyFrom(p2);
        start.copyFrom(p1);
        recomputeBounds();
        int vx = p2.x - p1.x;
        int vy = p2.y - p1.y;
        int vz = p2.z - p1.z;
        force.set(-sign(vx), -sign(vy), -sign(vz));
    }

    /**
     * Turns start and end into per-axis min and max corners, so the box is valid whichever way the
     * move runs.
     */
    public void recomputeBounds() {
        lowBound.x = Math.min(start.x, end.x);
        highBound.x = Math.max(start.x, end.x);
        lowBound.y = Math.min(start.y, end.y);
        highBound.y = Math.max(start.y, end.y);
        lowBound.z = Math.min(start.z, end.z);
        highBound.z = Math.max(start.z, end.z);
    }

    @Override
    public String toString() {
        // Prints text such as "[1,2,3] => [4,2,0]"; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "[%d,%d,%d] => [%d,%d,%d]", 
        start.x, start.y, start.z, end.x, end.y, end.z);
    }
}
