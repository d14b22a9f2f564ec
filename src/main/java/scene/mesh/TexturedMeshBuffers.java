/*
 * Buffers for a MaterialMeshSource whose texture coordinates are remapped through each mesh's
 * material placer, using the values the source's registry holds at upload time.
 */
package scene.mesh;

import app.pool.ReusePools;
import app.util.ErrorReporter;
import atlas.model.TokenPlacer;
import geometry.Matrix34;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.HashMap;

public class TexturedMeshBuffers extends MeshBuffers
{
    public TexturedMeshBuffers(MaterialMeshSource mesh, Matrix34 transform, ArrayList<Matrix34> matrices, ReusePools reusePools)
    {
        super(mesh, transform, matrices, reusePools);
    }

    @Override
    public void uploadTexCoords()
    {
        // The cast is justified because we specified this type in our subclass constructor.
        MaterialMeshSource ownMesh = (MaterialMeshSource) this.mesh;
        // The source's own registry, which loadMaterialParts fills with every mesh's material
        // name, as the lookup per mesh requires.
        HashMap<String, TokenPlacer> materials = ownMesh.getMaterials();

        int written = ownMesh.writeMaterialTexCoords(this.texCoords, 0, materials);
        // Two floats per vertex must be written, matching the array sized in MeshBuffers.
        if (written != this.vertexCount * 2)
            ErrorReporter.fail();

        this.texCoordBuffer.put(this.texCoords);
        ((Buffer) this.texCoordBuffer).position(0);
    }
}
