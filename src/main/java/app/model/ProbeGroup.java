package app.model;

import app.pool.PoolItem;
import app.pool.ReusePools;
import app.util.ErrorReporter;
import geometry.Intersection;
import geometry.Intersections;
import geometry.Matrix34;
import geometry.MatrixMath;
import geometry.Segment;
import geometry.Vec3d;
import scene.mesh.MaterialMeshPart;
import scene.mesh.PlainMeshPart;
import scene.mesh.WireMeshPart;

import java.util.ArrayList;

/**
 * poses.get(i) is the pose of probes.get(i) relative to the matrix passed to probe. addProbe keeps
 * the two lists the same length.
 */
public class ProbeGroup
{
    public final boolean enabled;
    public double threshold;
    private final ArrayList<Matrix34> poses;
    private final ArrayList<Probe> probes;

    public ProbeGroup() {
        this.enabled = true;
        // probe returns early when the distance exceeds threshold. The default -1.0 must therefore
        // be raised before any non-negative distance passes.
        this.threshold = -1.0;
        this.poses = new ArrayList<Matrix34>();
        this.probes = new ArrayList<Probe>();
    }

    public void addProbe(final Matrix34 matrix34, final Probe probe) {
        this.poses.add(matrix34);
        this.probes.add(probe);
    }

    /**
     * Fills intersection with the nearest hit, among probes that have bounds, whose fraction lies
     * in [0, 1]. inside is taken from that probe's flagB. A disabled group or a distant segment
     * leaves it reset.
     */
    public void probe(final Intersection intersection, final Segment segment, final Matrix34 matrix34, final ReusePools reusePools) {
        intersection.reset();
        if (!this.enabled) {
            return;
        }
        // A cheap rejection of the whole group before any per-probe sweep.
        if (Intersections.perpendicularDistance(segment, matrix34, reusePools) > this.threshold) {
            return;
        }
        final int count = this.count();
        // Taken only after the early returns, so every path that takes them reaches the releases
        // below.
        final PoolItem<Matrix34> matrixItem = reusePools.matrixPool.acquire();
        final PoolItem<Intersection> hitItem = reusePools.strikePool.acquire();
        final Matrix34 childPose = matrixItem.get();
        final Intersection childHit = hitItem.get();
        for (int i = 0; i < count; ++i) {
            final Probe probe = this.probes.get(i);
            if (probe.bounds != null) {
                // Composes the group matrix with the probe's local pose so the sweep works in
                // world space.
                MatrixMath.multiply(childPose, matrix34, this.poses.get(i), reusePools);
                probe.bounds.sweep(childHit, segment, childPose, reusePools);
                if (childHit.hit) {
                    final double fraction = childHit.fraction;
                    if (!(fraction < 0.0) && !(fraction > 1.0)) {
                        childHit.inside = probe.flagB;
                        // The nearest hit wins. On equal fractions the earlier probe stays,
                        // because the comparison is strict.
                        if (!intersection.hit) {
                            intersection.copyFrom(childHit);
                        }
                        else if (fraction < intersection.fraction) {
                            intersection.copyFrom(childHit);
                        }
                    }
                }
            }
        }
        // On a hit, first is overwritten with the group's translation rather than the hit point.
        if (intersection.hit) {
            final PoolItem<Vec3d> vectorItem = reusePools.vectorPool.acquire();
            final Vec3d translation = vectorItem.get();
            matrix34.getTranslation(translation);
            intersection.first.copyFrom(translation);
            reusePools.vectorPool.release(vectorItem);
        }
        reusePools.matrixPool.release(matrixItem);
        reusePools.strikePool.release(hitItem);
    }

    /**
     * Counts first so the part reserves the exact size, then adds only probes with a label. Poses
     * stay group-local.
     */
    public final MaterialMeshPart toRouteList() {
        final int count = this.count();
        int withLabel = 0;
        for (int i = 0; i < count; ++i) {
            if (this.probes.get(i).label != null) {
                ++withLabel;
            }
        }
        final MaterialMeshPart list = new MaterialMeshPart();
        list.reserve(withLabel);
        for (int j = 0; j < count; ++j) {
            final Probe probe = this.probes.get(j);
            if (probe.label != null) {
                list.addMesh(this.poses.get(j), probe.label);
            }
        }
        return list;
    }

    /**
     * Counts first so the part reserves the exact size, then adds only probes with a hitTest.
     * Poses stay group-local.
     */
    public final PlainMeshPart toPoseList() {
        final int count = this.count();
        int withHitTest = 0;
        for (int i = 0; i < count; ++i) {
            if (this.probes.get(i).hitTest != null) {
                ++withHitTest;
            }
        }
        final PlainMeshPart list = new PlainMeshPart();
        list.reserve(withHitTest);
        for (int j = 0; j < count; ++j) {
            final Probe probe = this.probes.get(j);
            if (probe.hitTest != null) {
                list.addMesh(this.poses.get(j), probe.hitTest);
            }
        }
        return list;
    }

    /**
     * Counts first so the part reserves the exact size, then adds only probes with a pose. Poses
     * stay group-local.
     */
    public final WireMeshPart toStateList() {
        final int count = this.count();
        int withPose = 0;
        for (int i = 0; i < count; ++i) {
            if (this.probes.get(i).pose != null) {
                ++withPose;
            }
        }
        final WireMeshPart list = new WireMeshPart();
        list.reserve(withPose);
        for (int j = 0; j < count; ++j) {
            final Probe probe = this.probes.get(j);
            if (probe.pose != null) {
                list.addMesh(this.poses.get(j), probe.pose);
            }
        }
        return list;
    }

    /**
     * Reports a failure if poses and probes have different lengths.
     */
    public int count() {
        final int size = this.poses.size();
        if (this.probes.size() != size) {
            ErrorReporter.fail();
        }
        return size;
    }
}
