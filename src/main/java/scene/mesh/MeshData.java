/*
 * Operations shared by meshes, parts and sources: counting elements and writing them into flat
 * arrays from a cursor, returning the cursor after the last element written.
 */
package scene.mesh;

import app.pool.ReusePools;
import geometry.Matrix34;

public interface MeshData
{
    int writeTexCoords(float[] buffer, int cursor);
    int countTriangles();
    int countVertices();
    int writePositions(float[] buffer, int cursor, Matrix34 transform, ReusePools reusePools);
    int writeIndices(short[] buffer, int indexBase, int cursor);
    int writeColors(float[] buffer, int cursor);
}
