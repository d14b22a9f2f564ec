/*
 * Concrete MeshPart adding nothing to the base grouping of origins and meshes.
 */
package scene.mesh;

public class PlainMeshPart extends MeshPart
{
    public PlainMeshPart()
    {
    }
}
