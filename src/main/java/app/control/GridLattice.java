/*
 * Keeps a width×height×depth lattice in which each cell holds the index of the node in it, or -1
 * when the cell is empty, and offers random one-step moves. rebuildOccupancy fills the lattice
 * from a list of node positions. swap exchanges the occupants of two adjacent cells.
 * writeBackPositions writes cell coordinates back into that same list, so positions and lattice
 * stay paired by list index. chooseNeighbor gathers up to six axis neighbours inside the grid,
 * drops the locked cell and any cell the subclass rejects through isAllowedMove, then picks one at
 * random.
 */
package app.control;

import app.util.ErrorReporter;
import geometry.Vec3i;
import geometry.Vec3iEquality;
import java.util.ArrayList;
import java.util.Random;

/**
 * Maintains an occupancy lattice over a finite grid and generates legal
 * neighboring positions.
 */
public abstract class GridLattice {
    protected final int depth;
    protected final int height;
    protected final Vec3i[] candidates;
    protected final boolean[] filled;

    protected final int width;
    /**
     * Reused buffer for building each neighbour in chooseNeighbor, so no candidate vector is
     * allocated per call.
     */
    protected final Vec3i scratch;
    /**
     * Table from cell to node index, laid out by indexOf; -1 marks an empty cell.
     */
    protected final int[] occupant;

    protected GridLattice(Vec3i dims) {
        width = dims.x;
        height = dims.y;
        depth = dims.z;
        
        // Six slots, one per axis direction, which caps how many candidates chooseNeighbor can
        // collect.
        candidates = new Vec3i[6];
        for (int i = 0; i < 6; ++i) {
            candidates[i] = new Vec3i();
        }
        
        scratch = new Vec3i();
        int size = width * height * depth;
        occupant = new int[size];
        filled = new boolean[size];
        
        for (int i = 0; i < size; ++i) {
            occupant[i] = -1;
            filled[i] = false;
        }
    }

    /**
     * Copies the candidate into the next free slot only if it is not the locked cell and the
     * subclass allows the move. It returns the new count so that calls can be chained. The copy is
     * needed because the caller reuses the same scratch vector for each direction.
     */
    private int addCandidate(Vec3i candidate, Vec3i from, Vec3i lock, int count) {
        if (Vec3iEquality.areEqual(candidate, lock)) {
            return count;
        }
        
        if (isAllowedMove(candidate, from)) {
            candidates[count].copyFrom(candidate);
            ++count;
        }
        
        return count;
    }

    /**
     * Only the occupant indices are exchanged, and the two cells must differ by exactly one step
     * along one axis, otherwise ErrorReporter.fail is called before the swap. For a=(2,1,0) and
     * b=(2,2,0) the deltas sum to 1 and the swap goes ahead; for b=(3,2,0) they sum to 2 and it
     * fails.
     */
    public void swap(Vec3i a, Vec3i b) {
        int ib = indexOf(b.x, b.y, b.z);
        int ia = indexOf(a.x, a.y, a.z);
        int dx = Math.abs(b.x - a.x);
        int dy = Math.abs(b.y - a.y);
        int dz = Math.abs(b.z - a.z);
        
        if (dx >= 2) {
            ErrorReporter.fail();
        }
        
        if (dy >= 2) {
            ErrorReporter.fail();
        }
        
        if (dz >= 2) {
            ErrorReporter.fail();
        }
        
        // Catches diagonal pairs such as deltas (1,1,0), and the zero move where a equals b, since
        // both pass the per-axis checks above.
        if (dx + dy + dz != 1) {
            ErrorReporter.fail();
        }
        
        int tmp = occupant[ia];
        occupant[ia] = occupant[ib];
        occupant[ib] = tmp;
    }

    /**
     * Walks every cell and writes its coordinates into the position whose index the cell holds, so
     * after swaps each node's position follows its cell.
     */
    public void writeBackPositions(ArrayList<Vec3i> positions) {
        int size = positions.size();
        int count = 0;
        
        for (int z = 0; z < depth; ++z) {
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    int index = indexOf(x, y, z);
                    int id = occupant[index];
                    
                    if (id < 0) {
                        continue;
                    }
                    
                    if (id >= size) {
                        ErrorReporter.fail();
                    }
                    
                    Vec3i node = positions.get(id);
                    node.x = x;
                    node.y = y;
                    node.z = z;
                    ++count;
                }
            }
        }
        
        // Each position must have been found in exactly one cell; if fewer cells are occupied than
        // there are positions, some node index is absent from the lattice.
        if (size != count) {
            ErrorReporter.fail();
        }
    }

    /**
     * Flattens coordinates with x varying fastest: in a 4×3 grid, (1,2,1) maps to 1 + 4·(2 + 3·1)
     * = 21. Coordinates are not range-checked here.
     */
    protected int indexOf(int x, int y, int z) {
        return x + width * (y + height * z);
    }

    /**
     * Chooses one legal neighbor from the axis adjacent cells,
     * each a single grid step along one axis.
     * @param target Destination vector.
     * @param from Current vector.
     * @param lock Vector to exclude.
     * @param rand Random source.
     * @throws IllegalArgumentException No valid neighbor exists.
     */
    public void chooseNeighbor
    (Vec3i target, Vec3i from, Vec3i lock, Random rand) {
        int count = 0;
        
        // Each bound check keeps the neighbour inside the grid: at from.x = 0 the -x neighbour is
        // skipped, and at from.x = width-1 the +x neighbour is skipped.
        if (from.x >= 1) {
            scratch.copyFrom(from);
            scratch.x = from.x - 1;
            count = addCandidate(scratch, from, lock, 0);
        }
        
        if (from.x <= width - 2) {
            scratch.copyFrom(from);
            scratch.x = from.x + 1;
            count = addCandidate(scratch, from, lock, count);
        }
        
        if (from.y >= 1) {
            scratch.copyFrom(from);
            scratch.y = from.y - 1;
            count = addCandidate(scratch, from, lock, count);
        }
        
        if (from.y <= height - 2) {
            scratch.copyFrom(from);
            scratch.y = from.y + 1;
            count = addCandidate(scratch, from, lock, count);
        }
        
        if (from.z >= 1) {
            scratch.copyFrom(from);
            scratch.z = from.z - 1;
            count = addCandidate(scratch, from, lock, count);
        }
        
        if (from.z <= depth - 2) {
            scratch.copyFrom(from);
            scratch.z = from.z + 1;
            count = addCandidate(scratch, from, lock, count);
        }
        
        // Picks uniformly among the collected candidates, which are stored in the order -x, +x,
        // -y, +y, -z, +z.
        count = rand.nextInt(count);
        target.copyFrom(candidates[count]);
    }

    /**
     * Clears every cell to -1, then checks that each position lies inside the grid and stores its
     * list index in its cell. If two positions share a cell, the later index overwrites the
     * earlier one.
     */
    public void rebuildOccupancy(ArrayList<Vec3i> positions) {
        int size = width * height * depth;
        
        for (int i = 0; i < size; ++i) {
            occupant[i] = -1;
        }
        
        int count = positions.size();
        
        for (int i = 0; i < count; ++i) {
            Vec3i node = positions.get(i);
            
            if (node.x < 0) {
                ErrorReporter.fail();
            }
            
            if (node.x >= width) {
                ErrorReporter.fail();
            }
            
            if (node.y < 0) {
                ErrorReporter.fail();
            }
            
            if (node.y >= height) {
                ErrorReporter.fail();
            }
            
            if (node.z < 0) {
                ErrorReporter.fail();
            }
            
            if (node.z >= depth) {
                ErrorReporter.fail();
            }
            
            int index = indexOf(node.x, node.y, node.z);
            occupant[index] = i;
        }
    }

    /**
     * Subclass rule deciding whether a step from one cell to a neighbouring cell is legal;
     * chooseNeighbor only offers cells that pass it.
     */
    public abstract boolean isAllowedMove(Vec3i target, Vec3i from);
}
