/*
 * Loops shared by every level of the mesh hierarchy: summing counts and concatenating writes over
 * a list of MeshData, passing the cursor from one element to the next. Sources call it on parts
 * and parts call it on meshes, so one write walks every mesh of every part in order. Index writing
 * also advances a vertex base so indices point into the combined vertex array.
 */
package scene.mesh;

import app.pool.PoolItem;
import app.pool.ReusePools;
import app.util.ErrorReporter;
import geometry.Matrix34;
import geometry.MatrixMath;

import java.util.ArrayList;

public class MeshUtil
{
    public static int countTriangles(ArrayList<? extends MeshData> meshes)
    {
        int meshCount = meshes.size();
        int result = 0;

        for (int i = 0; i < meshCount; ++i)
        {
            MeshData mesh = meshes.get(i);
            int meshTriangles = mesh.countTriangles();
            // Counts add up across elements; parts of 12 and 8 triangles give 20.
            result += meshTriangles;
        }

        return result;
    }

    public static int countVertices(ArrayList<? extends MeshData> meshes)
    {
        int meshCount = meshes.size();
        int result = 0;

        for (int i = 0; i < meshCount; ++i)
        {
            MeshData mesh = meshes.get(i);
            int meshVertices = mesh.countVertices();
            result += meshVertices;
        }

        return result;
    }

    public static int writeColors(float[] buffer, int cursor, ArrayList<? extends MeshData> meshes)
    {
        int partCount = meshes.size();
        for (int i = 0; i < partCount; ++i)
        {
            MeshData mesh = meshes.get(i);
            // Each element starts where the previous one stopped, so the output is packed with no
            // gaps.
            cursor = mesh.writeColors(buffer, cursor);
        }

        return cursor;
    }

    public static int writeIndices(short[] buffer, int indexBase, int cursor, ArrayList<? extends MeshData> meshes)
    {
        int partCount = meshes.size();

        for (int j = 0; j < partCount; ++j)
        {
            MeshData mesh = meshes.get(j);

            cursor = mesh.writeIndices(buffer, indexBase, cursor);

            // The base grows by the vertices just covered: after a first element of 4 vertices,
            // the next element's indices start at 4.
            indexBase += mesh.countVertices();
        }

        return cursor;
    }

    public static int writePositions(float[] buffer, int cursor, Matrix34 outer, ReusePools reusePools, ArrayList<Matrix34> inner, ArrayList<? extends MeshData> meshes)
    {
        int partCount = meshes.size();

        // One inner matrix per element is required.
        if (inner.size() != partCount)
            ErrorReporter.fail();

        // Loan a matrix struct from the pool.
        PoolItem<Matrix34> matrixItem = reusePools.matrixPool.acquire();
        // The same matrix is overwritten for each element, so it holds only the current element's
        // combination.
        Matrix34 combo = matrixItem.get();

        for (int i = 0; i < partCount; ++i)
        {
            Matrix34 innerMatrix = inner.get(i);
            MeshData mesh = meshes.get(i);

            // Combine the two matrices.
            MatrixMath.multiply(combo, outer, innerMatrix, reusePools);

            // The element receives the combined matrix and applies it, along with any inner
            // matrices of its own, to its vertices.
            cursor = mesh.writePositions(buffer, cursor, combo, reusePools);
        }

        // Released after the loop; combo must not be used past this point.
        reusePools.matrixPool.release(matrixItem);

        return cursor;
    }

    public static int writeTexCoords(float[] buffer, int cursor, ArrayList<? extends MeshData> meshes)
    {
        int partCount = meshes.size();
        for (int i = 0; i < partCount; ++i)
        {
            MeshData mesh = meshes.get(i);
            cursor = mesh.writeTexCoords(buffer, cursor);
        }

        return cursor;
    }
}
