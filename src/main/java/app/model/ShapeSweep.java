/*
 * Tests a segment against a flat convex polygon placed by a pose. start is used as the face normal
 * and end as a point on the face. innerRadius and outerRadius bound discs for a quick accept and a
 * quick reject, and vertices hold one entry per edge for the full test. sweep tries the plane
 * first, then the two discs, and only then the per-edge test in the face's local frame.
 * buildPolygon sets up a regular polygon centred at the origin with the normal along +z.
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
import geometry.Vec3Math;
import geometry.Vec3d;

import java.util.ArrayList;

public class ShapeSweep
{
    public final Vec3d start;
    public final Vec3d end;
    public double innerRadius;
    public double outerRadius;
    public final ArrayList<Vec3d> vertices;

    public ShapeSweep() {
        this.start = new Vec3d();
        this.end = new Vec3d();
        this.vertices = new ArrayList<Vec3d>();
        this.reset();
    }

    /**
     * Negative radii and an empty vertex list mark a shape that has not been built; sweep reports
     * it through ErrorReporter.fail if it reaches the edge test with no vertices.
     */
    public void reset() {
        this.start.reset();
        this.end.reset();
        this.innerRadius = -1.0;
        this.outerRadius = -1.0;
        this.vertices.clear();
    }

    public void sweep(final Intersection intersection, final Segment segment, final Matrix34 matrix34, final ReusePools reusePools) {
        // Reset first, so every path that does not hit leaves a miss; there is no early return, so
        // all six pooled items are released on every path.
        intersection.reset();
        final PoolItem<Matrix34> matrixItem = reusePools.matrixPool.acquire();
        final PoolItem<Vec3d> normalItem = reusePools.vectorPool.acquire();
        final PoolItem<Vec3d> originItem = reusePools.vectorPool.acquire();
        final PoolItem<Vec3d> planeHitItem = reusePools.vectorPool.acquire();
        final PoolItem<Vec3d> localHitItem = reusePools.vectorPool.acquire();
        final PoolItem<Intersection> planeResultItem = reusePools.strikePool.acquire();
        final Matrix34 inverse = matrixItem.get();
        final Vec3d normal = normalItem.get();
        final Vec3d origin = originItem.get();
        final Vec3d planeHit = planeHitItem.get();
        final Vec3d localHit = localHitItem.get();
        final Intersection planeResult = planeResultItem.get();
        // The normal is rotated with transformVector, while the face point end is moved with
        // transformPoint further down, so only the point picks up the translation.
        matrix34.transformVector(normal, this.start);
        final double dot = Vec3Math.dot(normal, segment.direction);
        boolean inside = false;
        // Only a segment running against the face normal can hit the face
        boolean candidate = !(dot >= 0.0);
        if (candidate) {
            matrix34.transformPoint(origin, this.end);
            Intersections.intersectPlane(planeResult, segment, origin, normal, reusePools);
            candidate = planeResult.hit;
            if (candidate) {
                planeHit.copyFrom(planeResult.point);
            }
            // A plane hit whose fraction lies outside [0, 1] falls beyond the segment's ends and
            // is dropped.
            if (planeResult.fraction < 0.0) {
                candidate = false;
            }
            if (planeResult.fraction > 1.0) {
                candidate = false;
            }
        }
        // Inside the inner disc the point lies on the face for sure, so it is accepted without the
        // edge test, and candidate is cleared so that test is skipped.
        if (candidate && Intersections.isWithin(planeHit, origin, this.innerRadius)) {
            // point holds the plane hit, third the face's world point, second its world normal and
            // fourth the segment direction; the full test below fills the same layout.
            intersection.hit = true;
            intersection.fraction = planeResult.fraction;
            intersection.point.copyFrom(planeHit);
            intersection.third.copyFrom(origin);
            intersection.second.copyFrom(normal);
            intersection.fourth.copyFrom(segment.direction);
            candidate = false;
        }
        // Outside the outer disc (inclusive bound) the point cannot lie on the face, so the edge
        // test is skipped.
        if (candidate && !Intersections.isWithinInclusive(planeHit, origin, this.outerRadius)) {
            candidate = false;
        }
        if (candidate) {
            // The edge test runs in the face's own frame, so the world hit is mapped back through
            // the inverted pose.
            MatrixMath.invert(inverse, matrix34, reusePools);
            if (this.vertices.size() <= 0) {
                ErrorReporter.fail();
            }
            inverse.transformPoint(localHit, planeHit);
            inside = Intersections.isWithinAllPlanes(localHit, this.end, this.vertices, reusePools);
        }
        if (inside) {
            intersection.hit = true;
            intersection.fraction = planeResult.fraction;
            intersection.point.copyFrom(planeHit);
            intersection.third.copyFrom(origin);
            intersection.second.copyFrom(normal);
            intersection.fourth.copyFrom(segment.direction);
        }
        reusePools.matrixPool.release(matrixItem);
        reusePools.vectorPool.release(normalItem);
        reusePools.vectorPool.release(originItem);
        reusePools.vectorPool.release(planeHitItem);
        reusePools.vectorPool.release(localHitItem);
        reusePools.strikePool.release(planeResultItem);
    }

    /**
     * size is the side length, since the apothem is half of it over tan(pi/sides). The 0.999 and
     * 1.001 factors keep points very near the boundary out of the quick tests, so the edge test
     * decides them. Example for size 2 and 4 sides: the apothem is 1 and the circumradius is about
     * 1.414, giving radii of 0.999 and about 1.416 and vertices (plus or minus 0.707, plus or
     * minus 0.707, 0).
     */
    protected void buildPolygon(final double size, final int sides) {
        this.reset();
        this.start.set(0.0, 0.0, 1.0);
        this.end.set(0.0, 0.0, 0.0);
        final double halfAngle = Math.PI / sides;
        final double halfSize = size / 2.0;
        final double apothem = halfSize / Math.tan(halfAngle);
        final double circumradius = halfSize / Math.sin(halfAngle);
        this.innerRadius = 0.999 * apothem;
        this.outerRadius = 1.001 * circumradius;
        this.vertices.ensureCapacity(sides);
        for (int i = 0; i < sides; ++i) {
            final double angle = (i * 2 + 1) * (2.0 * Math.PI) / (sides * 2);
            // Each entry is the outward direction at angle (2i+1)pi/sides divided by the apothem,
            // so a point on that edge has a dot product of 1 with it.
            this.vertices.add(new Vec3d(Math.cos(angle) / apothem, Math.sin(angle) / apothem, 0.0));
        }
    }

    /**
     * Always builds a four-sided polygon and returns this, so the call can be chained after the
     * constructor.
     */
    public ShapeSweep withRadius(final double size) {
        this.buildPolygon(size, 4);
        return this;
    }
}
