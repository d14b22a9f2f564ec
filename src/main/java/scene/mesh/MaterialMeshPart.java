package scene.mesh;

import atlas.model.TokenPlacer;

import java.util.HashMap;

/**
 * Part whose meshes are all expected to be MaterialMesh, as the cast on each one assumes.
 */
public class MaterialMeshPart extends MeshPart
{
    public MaterialMeshPart()
    {
    }

    public int writeMaterialTexCoords(float[] buffer, int cursor, HashMap<String, TokenPlacer> materials)
    {
        for (Mesh mesh : this.meshes)
        {
            MaterialMesh materialMesh = (MaterialMesh) mesh;
            // materials must hold an entry for every mesh's material name, because the looked-up
            // placer is read for each vertex.
            cursor = materialMesh.writeTexCoordsWithMaterial(buffer, cursor, materials.get(materialMesh.materialName));
        }

        return cursor;
    }
}
