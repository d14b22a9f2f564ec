package app.model;

import scene.mesh.EmptyMesh;
import scene.mesh.MaterialMesh;
import scene.mesh.RotatableMesh;

public class Probe
{
    public final ShapeSweep bounds;
    public final boolean flagB;
    public final EmptyMesh hitTest;
    public final RotatableMesh pose;
    public final MaterialMesh label;

    /**
     * flagA is accepted but not stored. Mesh parts may be null, and ProbeGroup skips null parts; a
     * null bounds is never hit.
     */
    public Probe(final ShapeSweep bounds, final boolean flagA, final boolean flagB, final EmptyMesh hitTest, final RotatableMesh pose, final MaterialMesh label) {
        this.bounds = bounds;
        this.flagB = flagB;
        this.hitTest = hitTest;
        this.pose = pose;
        this.label = label;
    }
}
