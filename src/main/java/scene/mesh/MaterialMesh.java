package scene.mesh;

import atlas.model.TokenPlacer;

/**
 * Mesh tagged with a material name whose texture coordinates can be remapped through that
 * material's TokenPlacer.
 */
public class MaterialMesh extends Mesh
{
    public final String materialName;

    public MaterialMesh(String materialName)
    {
        this.materialName = materialName;
    }

    public int writeTexCoordsWithMaterial(float[] buffer, int cursor, TokenPlacer materialLayout)
    {
        for (Vertex vertex : this.vertices)
        {
            // u becomes u*scaleX+centerX; with u 0.5, scaleX 0.25 and centerX 0.1 the written
            // value is 0.225. materialLayout must not be null.
            buffer[cursor + 0] = vertex.texU * materialLayout.scaleX + materialLayout.centerX;
            buffer[cursor + 1] = vertex.texV * materialLayout.scaleY + materialLayout.centerY;
            cursor += 2;
        }

        return cursor;
    }
}
