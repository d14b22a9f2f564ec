/*
 * Group of probes, each with its own pose relative to the group, kept in two parallel lists whose
 * lengths count() checks against each other. probe() tests a world segment against every probe
 * shape, placed by the group pose times the probe pose, and keeps the nearest hit within the
 * segment. The three part builders sort the probes into material, plain and wire render parts,
 * each holding group-local poses. Scratch matrices, hits and vectors are borrowed from ReusePools
 * and released before the method returns.
 */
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

public class ProbeGroup
{
    public final boolean enabled;
    /**
     * probe() continues only when the perpendicular distance from the segment to the group is at
     * most this value. At the default of -1 only a distance at or below -1 passes, so it needs a
     * real value before any probe can hit.
     */
    public double threshold;
    private final ArrayList<Matrix34> poses;
    private final ArrayList<Probe> probes;

    public ProbeGroup() {
        this.enabled = true;
        this.threshold = -1.0;
        this.poses = new ArrayList<Matrix34>();
        this.probes = new ArrayList<Probe>();
    }

    /**
     * Appends to both lists together, so index i of poses always belongs to probe i. The matrix
     * reference itself is stored, so later changes to it move the probe.
     */
    public void addProbe(final Matrix34 matrix34, final Probe probe) {
        this.poses.add(matrix34);
        this.probes.add(probe);
    }

    /**
     * Fills intersection with the nearest hit, among probes that have bounds, whose fraction lies
     * in [0, 1]. inside is taken from that probe's inside flag. A disabled group or a distant segment
     * leaves it reset.
     */
    public void probe(final Intersection intersection, final Segment segment, final Matrix34 matrix34, final ReusePools reusePools) {
        // Reset first, so both early returns leave a miss.
        intersection.reset();
        if (!this.enabled) {
            return;
        }
        // Rejects the whole group before any per-probe sweep, and before any pooled item is
        // borrowed, so the early return needs no release.
        if (Intersections.perpendicularDistance(segment, matrix34, reusePools) > this.threshold) {
            return;
        }
        final int count = this.count();
        final PoolItem<Matrix34> matrixItem = reusePools.matrixPool.acquire();
        final PoolItem<Intersection> hitItem = reusePools.strikePool.acquire();
        final Matrix34 childPose = matrixItem.get();
        final Intersection childHit = hitItem.get();
        for (int i = 0; i < count; ++i) {
            final Probe probe = this.probes.get(i);
            if (probe.bounds != null) {
                // childPose becomes the group pose times this probe's pose, giving the world
                // placement that the sweep tests against.
                MatrixMath.multiply(childPose, matrix34, this.poses.get(i), reusePools);
                probe.bounds.sweep(childHit, segment, childPose, reusePools);
                if (childHit.hit) {
                    final double fraction = childHit.fraction;
                    // Fractions outside [0, 1] lie beyond the segment's ends and are ignored.
                    if (!(fraction < 0.0) && !(fraction > 1.0)) {
                        // Set before copying so the kept hit carries the inside flag of the probe
                        // it came from.
                        childHit.inside = probe.inside;
                        // The first accepted hit is taken as it is. Later ones replace it only
                        // when strictly nearer, so on a tie the probe added earlier wins. Example:
                        // fractions 0.6, 0.3, 0.3 keep the second probe's hit.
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
        // The kept hit's first point is overwritten with the group's translation, so every hit in
        // this group reports the same first point, whichever probe produced it.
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
     * Counts first so the part reserves the exact size, then adds only probes with a material mesh.
     * Poses stay group-local.
     */
    public final MaterialMeshPart toMaterialPart() {
        final int count = this.count();
        int withMaterialMesh = 0;
        for (int i = 0; i < count; ++i) {
            if (this.probes.get(i).materialMesh != null) {
                ++withMaterialMesh;
            }
        }
        final MaterialMeshPart list = new MaterialMeshPart();
        list.reserve(withMaterialMesh);
        for (int j = 0; j < count; ++j) {
            final Probe probe = this.probes.get(j);
            if (probe.materialMesh != null) {
                list.addMesh(this.poses.get(j), probe.materialMesh);
            }
        }
        return list;
    }

    /**
     * Counts first so the part reserves the exact size, then adds only probes with a plain mesh.
     * Poses stay group-local.
     */
    public final PlainMeshPart toPlainPart() {
        final int count = this.count();
        int withPlainMesh = 0;
        for (int i = 0; i < count; ++i) {
            if (this.probes.get(i).plainMesh != null) {
                ++withPlainMesh;
            }
        }
        final PlainMeshPart list = new PlainMeshPart();
        list.reserve(withPlainMesh);
        for (int j = 0; j < count; ++j) {
            final Probe probe = this.probes.get(j);
            if (probe.plainMesh != null) {
                list.addMesh(this.poses.get(j), probe.plainMesh);
            }
        }
        return list;
    }

    /**
     * Counts first so the part reserves the exact size, then adds only probes with a wire mesh.
     * Poses stay group-local.
     */
    public final WireMeshPart toWirePart() {
        final int count = this.count();
        int withWireMesh = 0;
        for (int i = 0; i < count; ++i) {
            if (this.probes.get(i).wireMesh != null) {
                ++withWireMesh;
            }
        }
        final WireMeshPart list = new WireMeshPart();
        list.reserve(withWireMesh);
        for (int j = 0; j < count; ++j) {
            final Probe probe = this.probes.get(j);
            if (probe.wireMesh != null) {
                list.addMesh(this.poses.get(j), probe.wireMesh);
            }
        }
        return list;
    }

    /**
     * Both lists grow only through addProbe, so unequal lengths are reported through
     * ErrorReporter.fail as a broken invariant.
     */
    public int count() {
        final int size = this.poses.size();
        if (this.probes.size() != size) {
            ErrorReporter.fail();
        }
        return size;
    }
}
