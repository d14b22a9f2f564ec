/*
 * Top of the mesh hierarchy: a list of parts whose counts and writes MeshUtil sums or concatenates
 * in part order. Subclasses fill the parts from probe groups.
 */
package scene.mesh;

import app.pool.ReusePools;
import geometry.Matrix34;

import java.util.ArrayList;

public abstract class MeshSource
{
    public final ArrayList<MeshPart> parts;

    protected MeshSource()
    {
        this.parts = new ArrayList<>();
    }

    public ArrayList<MeshPart> getParts()
    {
        // Returns the same list as the public field, so edits through either are shared.
        return this.parts;
    }

    public int countTriangles()
    {
        return MeshUtil.countTriangles(this.parts);
    }

    public int countVertices()
    {
        return MeshUtil.countVertices(this.parts);
    }

    public int writeColors(float[] buffer, int cursor)
    {
        return MeshUtil.writeColors(buffer, cursor, this.parts);
    }

    public int writeIndices(short[] buffer, int base, int cursor)
    {
        return MeshUtil.writeIndices(buffer, base, cursor, this.parts);
    }

    public int writePositions(float[] buffer, int cursor, Matrix34 outerTransform, ArrayList<Matrix34> matrices, ReusePools reusePools)
    {
        // matrices holds one matrix per part, in parts order; each is combined with outerTransform
        // before that part writes.
        return MeshUtil.writePositions(buffer, cursor, outerTransform, reusePools, matrices, this.parts);
    }

    public int writeTexCoords(float[] buffer, int cursor)
    {
        return MeshUtil.writeTexCoords(buffer, cursor, this.parts);
    }
}
