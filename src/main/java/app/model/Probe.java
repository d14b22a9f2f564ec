/*
 * Immutable record of one probe: the shape used for hit tests, whether a hit on it counts as
 * inside, and three optional meshes that ProbeGroup sorts into render parts. ProbeGroup skips a
 * null bounds or a null mesh.
 */
package app.model;

import scene.mesh.EmptyMesh;
import scene.mesh.MaterialMesh;
import scene.mesh.RotatableMesh;

public class Probe
{
    public final ShapeSweep bounds;
    public final boolean inside;
    public final EmptyMesh plainMesh;
    public final RotatableMesh wireMesh;
    public final MaterialMesh materialMesh;

    public Probe(final ShapeSweep bounds, final boolean flagA, final boolean inside, final EmptyMesh plainMesh, final RotatableMesh wireMesh, final MaterialMesh materialMesh) {
        this.bounds = bounds;
        this.inside = inside;
        this.plainMesh = plainMesh;
        this.wireMesh = wireMesh;
        this.materialMesh = materialMesh;
    }
}
