/*
 * Concrete MeshPart adding nothing to the base grouping of origins and meshes.
 */
package scene.mesh;

public class WireMeshPart extends MeshPart
{
    public WireMeshPart()
    {
    }
}
