/*
 * Buffers for a PlainMeshSource whose texture coordinates are copied from the vertices unchanged,
 * two floats per vertex.
 */
package scene.mesh;

import app.pool.ReusePools;
import app.util.ErrorReporter;
import geometry.Matrix34;

import java.nio.Buffer;
import java.util.ArrayList;

public class FlatMeshBuffers extends MeshBuffers
{
    public FlatMeshBuffers(PlainMeshSource mesh, Matrix34 transform, ArrayList<Matrix34> matrices, ReusePools reusePools)
    {
        super(mesh, transform, matrices, reusePools);
    }

    @Override
    public void uploadTexCoords()
    {
        // The returned cursor must equal two floats per vertex, matching the array sized in
        // MeshBuffers, or failure is reported.
        int written = this.mesh.writeTexCoords(this.texCoords, 0);
        if (written != this.vertexCount * 2)
            ErrorReporter.fail();

        this.texCoordBuffer.put(this.texCoords);
        ((Buffer) this.texCoordBuffer).position(0);
    }
}
