/*
 * Group of meshes, each paired with its own origin matrix, that forwards every MeshData operation
 * to MeshUtil over its meshes. origins and meshes are parallel lists kept the same length by
 * addMesh, and writePositions pairs origin i with mesh i after combining it with the matrix passed
 * in.
 */
package scene.mesh;

import app.pool.ReusePools;
import geometry.Matrix34;

import java.util.ArrayList;

public abstract class MeshPart implements MeshData
{
    protected final ArrayList<Matrix34> origins;
    protected final ArrayList<Mesh> meshes;

    protected MeshPart()
    {
        this.origins = new ArrayList<>();
        this.meshes = new ArrayList<>();
    }

    @Override
    public int writeTexCoords(float[] buffer, int cursor)
    {
        return MeshUtil.writeTexCoords(buffer, cursor, this.meshes);
    }

    @Override
    public int countTriangles()
    {
        return MeshUtil.countTriangles(this.meshes);
    }

    @Override
    public int countVertices()
    {
        return MeshUtil.countVertices(this.meshes);
    }

    @Override
    public int writePositions(float[] buffer, int cursor, Matrix34 outerMatrix, ReusePools reusePools)
    {
        // outerMatrix is combined with each mesh's origin before that mesh transforms its
        // vertices.
        return MeshUtil.writePositions(buffer, cursor, outerMatrix, reusePools, this.origins, this.meshes);
    }

    @Override
    public int writeIndices(short[] buffer, int indexBase, int cursor)
    {
        return MeshUtil.writeIndices(buffer, indexBase, cursor, this.meshes);
    }

    @Override
    public int writeColors(float[] buffer, int cursor)
    {
        return MeshUtil.writeColors(buffer, cursor, this.meshes);
    }

    public void addMesh(Matrix34 origin, Mesh mesh)
    {
        // Both lists grow together here, keeping the index pairing that writePositions depends on.
        this.origins.add(origin);
        this.meshes.add(mesh);
    }

    public void reserve(int meshCount)
    {
        // Only pre-sizes capacity; no entries are added.
        this.origins.ensureCapacity(meshCount);
        this.meshes.ensureCapacity(meshCount);
    }

    public ArrayList<Mesh> getMeshes()
    {
        return this.meshes;
    }
}
