/*
 * Keeps one entry per node, taken from the bounded parameter's keys, poses and probe groups. The
 * entries live in parallel lists that share one index: a name, the original state, working and
 * previous copies, a lattice vector and a probe group. Subclasses supply initPosition, which is
 * called with a node's lattice vector and state whenever nodes are created or resynced. They also
 * supply projectState, which is called with each working state and its vector. Steps, results and
 * projection edit the working states, which findClosestHit hit-tests and isConverged compares
 * against the original states. updateMeshes uploads either previous or original states to three
 * mesh buffers.
 */
package app.control;

import app.model.ProbeGroup;
import app.pool.PoolItem;
import app.pool.ReusePools;
import app.prefs.MatrixEntry;
import app.util.ErrorReporter;
import atlas.model.AlphabetAtlas;
import geometry.EulerAngles;
import geometry.Intersection;
import geometry.Matrix34;
import geometry.Segment;
import geometry.Vec3d;
import geometry.Vec3i;
import java.util.ArrayList;
import scene.mesh.FlatMeshBuffers;
import scene.mesh.MaterialMeshSource;
import scene.mesh.PlainMeshSource;
import scene.mesh.TexturedMeshBuffers;
import scene.mesh.WireMeshBuffers;
import scene.mesh.WireMeshSource;

/**
 * Base class for a simulated object made of posed parts.
 * It probes the parts and uploads their states to mesh buffers.
 */
public abstract class Simulation {
    protected final int size;
    protected final BoundedParam bounds;
    protected final Component component;
    protected final ReusePools pools;
    /**
     * Fixed at construction from bounds.size() and must be positive; every parallel list below
     * holds exactly this many entries.
     */
    private final int nodeCount;
    private final WireMeshBuffers spriteMesh;
    private final ArrayList<String> names;
    /**
     * Holds the pose objects from bounds themselves, not copies, while working and previous states
     * start as separate copies.
     */
    private final ArrayList<Matrix34> states;
    private final ArrayList<Matrix34> workingStates;
    private final ArrayList<Matrix34> previousStates;
    private final ArrayList<ProbeGroup> constraints;
    private final ArrayList<Vec3i> positions;
    protected final Vec3d accumulator;
    /**
     * Scratch matrix passed to all three mesh buffers at construction and on every upload.
     */
    protected final Matrix34 tempState;

    protected final MaterialMeshSource materials;
    private final FlatMeshBuffers backgroundMesh;
    private final TexturedMeshBuffers overlayMesh;
    protected final Vec3i initialPosition;
    protected final Vec3i targetPosition;

    protected Simulation
    (RouteOptions options, Component component, BoundedParam bounds, 
    AlphabetAtlas alphabet, ReusePools pools, Vec3i initialPosition) {
        size = options.size;
        this.component = component;
        this.bounds = bounds;
        this.pools = pools;
        nodeCount = bounds.size();

        if (nodeCount <= 0) {
            ErrorReporter.fail();
        }

        names = new ArrayList<>(nodeCount);
        states = new ArrayList<>(nodeCount);
        workingStates = new ArrayList<>(nodeCount);
        previousStates = new ArrayList<>(nodeCount);
        constraints = new ArrayList<>(nodeCount);
        positions = new ArrayList<>(nodeCount);
        accumulator = new Vec3d();
        tempState = new Matrix34();

        // The three lists are read by the same index, so each needs at least nodeCount entries and
        // all three must agree in order.
        ArrayList<String> keys = bounds.getKeys();
        ArrayList<Matrix34> poses = bounds.getPoses();
        ArrayList<ProbeGroup> groups = bounds.getGroups();

        for (int i= 0; i < nodeCount; ++i) {
            String key = keys.get(i);
            Matrix34 pose = poses.get(i);
            ProbeGroup group = groups.get(i);
            addNode(key, pose, group);
        }

        // Each mesh source reads its own kind of part from the probe groups; the buffers are then
        // built from the original poses.
        PlainMeshSource plain = new PlainMeshSource();
        WireMeshSource segments = new WireMeshSource();
        this.materials = new MaterialMeshSource();
        plain.loadPlainParts(groups);
        segments.loadWireParts(groups);
        this.materials.loadMaterialParts(groups);
        this.backgroundMesh = new FlatMeshBuffers
        (plain, tempState, poses, pools);
        this.spriteMesh = new WireMeshBuffers
        (segments, tempState, poses, pools);
        this.overlayMesh = new TexturedMeshBuffers
        (this.materials, tempState, poses, pools);
        this.initialPosition = new Vec3i(initialPosition);
        this.targetPosition = new Vec3i(initialPosition);
        // Uploads previous states, which at this point equal the poses.
        updateMeshes(true);
    }

    /**
     * Runs from the constructor, so the subclass's initPosition is called before any subclass
     * field initialisers or constructor body have run.
     */
    private void addNode
    (String name, Matrix34 pose, ProbeGroup constraint) {
        names.add(name);
        states.add(pose);
        workingStates.add(new Matrix34(pose));
        previousStates.add(new Matrix34(pose));
        Vec3i node = new Vec3i();
        initPosition(node, pose);
        positions.add(node);
        constraints.add(constraint);
    }

    /**
     * Recomputes every node's lattice vector from its current working state, so it is needed after
     * the working states move. Both lists must have the same length.
     */
    public void syncPositions() {
        ArrayList<Matrix34> positions  = getWorkingStates();
        ArrayList<Vec3i> nodes = getPositions();
        int size = positions.size();

        if (nodes.size() != size) {
            ErrorReporter.fail();
        }

        for (int i = 0; i < size; ++i) {
            Matrix34 state = positions.get(i);
            Vec3i node = nodes.get(i);
            initPosition(node, state);
        }
    }

    /**
     * alpha is the elapsed fraction of the current minute: a time of 90 000 ms gives 30 000 / 60
     * 000 = 0.5. Materials are recomputed from the scheme's object values and alpha, and the
     * texture coordinates are then uploaded again.
     */
    public void animate(ConfigStore scheme, long time) {
        double alpha = (time % 60_000) / 60_000.0;
        materials.applyMaterials(scheme.getObjectValues(), alpha);
        this.overlayMesh.uploadTexCoords();
    }

    public void copyTargetTo(Vec3i target) {
        target.copyFrom(targetPosition);
    }

    /**
     * Probes every node's group against the ray using its working state, and keeps the nearest hit
     * whose fraction lies within [0, 1]. closest is reset first, so it reports no hit when nothing
     * qualifies.
     */
    public void findClosestHit(Intersection closest, Segment ray, ReusePools reusePools) {
        closest.reset();
        PoolItem<Intersection> hitItem = reusePools.strikePool.acquire();
        Intersection hitInfo = hitItem.get();
        int count = workingStates.size();

        for (int i = 0; i < count; ++i) {
            ProbeGroup constraint = constraints.get(i);
            Matrix34 state = workingStates.get(i);
            constraint.probe(hitInfo, ray, state, reusePools);
            if (!hitInfo.hit) {
                continue;
            }
            double fraction = hitInfo.fraction;

            if (fraction < 0.0) {
                continue;
            }

            if (fraction > 1.0) {
                continue;
            }

            if (!closest.hit) {
                closest.copyFrom(hitInfo);
                continue;
            }

            // Strict comparison, so on equal fractions the hit from the earlier node is kept.
            if (!(fraction < closest.fraction)) {
                continue;
            }
            closest.copyFrom(hitInfo);
        }

        reusePools.strikePool.release(hitItem);
    }

    public abstract void initPosition
    (Vec3i target, Matrix34 state);

    public TexturedMeshBuffers getOverlayMesh() {
        return overlayMesh;
    }

    /**
     * True when every working state's translation is within 1.0E-3 of its original state's
     * translation on each axis; the loop stops at the first node that fails. Only translations are
     * compared, so rotation differences are ignored.
     */
    public boolean isConverged(ReusePools reusePools) {
        // We compare the simulation states.
        int count = names.size();

        if (count <= 0) {
            ErrorReporter.fail();
        }
        
        PoolItem<Vec3d> pool1 = reusePools.vectorPool.acquire();
        PoolItem<Vec3d> pool2 = reusePools.vectorPool.acquire();
        Vec3d left = pool1.get();
        Vec3d right = pool2.get();
        boolean done = true;
        
        for (int i = 0; (i < count) && done; ++i) {
            Matrix34 state= states.get(i);
            Matrix34 working = workingStates.get(i);
            state.getTranslation(left);
            working.getTranslation(right);
            done = done & (Math.abs(left.x - right.x) < 1.0E-3);
            done = done & (Math.abs(left.y - right.y) < 1.0E-3);
            done = done & (Math.abs(left.z - right.z) < 1.0E-3);
        }
        
        reusePools.vectorPool.release(pool1);
        reusePools.vectorPool.release(pool2);
        
        return done;
    }

    /**
     * Getters return the live lists, so changes made through them act on the simulation directly.
     */
    public ArrayList<String> getNames() {
        return names;
    }

    public abstract void projectState
    (Matrix34 material, Vec3i node);

    public ArrayList<Vec3i> getPositions() {
        return positions;
    }

    public ArrayList<Matrix34> getPreviousStates() {
        return previousStates;
    }

    public ArrayList<Matrix34> getStates() {
        return states;
    }

    public ArrayList<Matrix34> getWorkingStates() {
        return workingStates;
    }

    public double getMinRadius() {
        return bounds.getMinRadius();
    }

    public double getMaxRadius() {
        return bounds.getMaxRadius();
    }

    public double getRadius() {
        return bounds.getRadius();
    }

    public double getScale() {
        return component.getScale();
    }

    public EulerAngles getOrientation() {
        return component.getOrientation();
    }

    public FlatMeshBuffers getBackgroundMesh() {
        return backgroundMesh;
    }

    public WireMeshBuffers getSpriteMesh() {
        return spriteMesh;
    }

    /**
     * The aggregate must line up with the nodes: it must have the same length, and at each index
     * the same name, ignoring case. Each matching matrix is copied into the existing working
     * state.
     */
    public void applyResults(ArrayList<MatrixEntry> aggregate) {
        int count = workingStates.size();
        
        if (aggregate.size() != count) {
            ErrorReporter.fail();
        }
        
        for (int i = 0; i < count; ++i) {
            MatrixEntry candidate = aggregate.get(i);
            String candName = candidate.name;
            String knownName = names.get(i);
            
            if (!knownName.equalsIgnoreCase(candName)) {
                ErrorReporter.fail();
            }
            
            Matrix34 working = workingStates.get(i);
            working.copyFrom(candidate.matrix);
        }
    }

    /**
     * Passing true uploads the previous states, which stepWith and stepFull write; passing false
     * uploads the original states.
     */
    public void updateMeshes(boolean overwriting) {
        if (overwriting) {
            this.backgroundMesh.uploadPositions
            (tempState, getPreviousStates(), pools);
            this.spriteMesh.uploadPositions
            (tempState, getPreviousStates(), pools);
            this.overlayMesh.uploadPositions
            (tempState, getPreviousStates(), pools);
        } else {
            this.backgroundMesh.uploadPositions
            (tempState, getStates(), pools);
            this.spriteMesh.uploadPositions
            (tempState, getStates(), pools);
            this.overlayMesh.uploadPositions
            (tempState, getStates(), pools);
        }
    }

    public void setTarget(Vec3i location) {
        targetPosition.copyFrom(location);
    }

    /**
     * Restores the target to the cell given at construction.
     */
    public void resetTarget() {
        targetPosition.copyFrom(initialPosition);
    }

    /**
     * Copies element by element into the existing matrices, so previous states keep their own
     * objects and share none with the list passed in. The sizes must match.
     */
    public void setPreviousStates(ArrayList<Matrix34> step) {
        int count = previousStates.size();

        if (step.size() != count) {
            ErrorReporter.fail();
        }

        for(int i = 0; i < count; ++i) {
            Matrix34 source = step.get(i);
            Matrix34 target = previousStates.get(i);
            target.copyFrom(source);
        }
    }

    /**
     * Uses the same element-wise copy into the working states, with the same size rule.
     */
    public void setWorkingStates(ArrayList<Matrix34> next) {
        int count= workingStates.size();

        if (next.size() != count) {
            ErrorReporter.fail();
        }

        for (int i = 0; i < count; ++i) {
            Matrix34 target = next.get(i);
            Matrix34 working = workingStates.get(i);
            working.copyFrom(target);
        }
    }

    /**
     * Passes each working state and its lattice vector to the subclass's projectState, in node
     * order; both lists must have the same length.
     */
    public void applyProjection() {
        ArrayList<Matrix34> positions = getWorkingStates();
        ArrayList<Vec3i> nodes = getPositions();
        int size = positions.size();

        if (nodes.size() != size) {
            ErrorReporter.fail();
        }

        for (int i = 0; i < size; ++i) {
            Vec3i node = nodes.get(i);
            Matrix34 position = positions.get(i);
            projectState(position, node);
        }
    }
}
