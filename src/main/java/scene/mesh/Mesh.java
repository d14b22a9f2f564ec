/*
 * Base mesh holding its own vertices and index triangles and writing them into flat arrays from a
 * caller-given cursor, each write returning the cursor after its last element. Positions go
 * through a matrix supplied by the enclosing part, while indices are shifted by indexBase so
 * several meshes can share one vertex array. toShortIndex narrows those indices to 16-bit shorts
 * read as unsigned.
 */
package scene.mesh;

import app.pool.ReusePools;
import app.util.ErrorReporter;
import geometry.Color2;
import geometry.Matrix34;
import geometry.TriIndex;

import java.util.ArrayList;

public abstract class Mesh implements MeshData
{
    protected final ArrayList<Vertex> vertices;
    protected final ArrayList<TriIndex> triangles;

    protected Mesh()
    {
        this.vertices = new ArrayList<>();
        this.triangles = new ArrayList<>();
        this.clear();
    }

    public static short toShortIndex(int value)
    {
        // Accepted indices are 0 to 65535; anything outside is reported through ErrorReporter.
        if (value < 0)
            ErrorReporter.fail();

        if (value >= 65536)
            ErrorReporter.fail();

        // Values above 32767 wrap to negative shorts with the same 16-bit pattern: 40000 becomes
        // -25536, which reads back as 40000 when treated as unsigned.
        return (value > 32767) ? (short) (value - 65536) : (short) value;
    }

    @Override
    public int writeTexCoords(float[] buffer, int cursor)
    {
        int vertexCount = this.vertices.size();
        for (int i = 0; i < vertexCount; ++i)
        {
            Vertex vertex = this.vertices.get(i);

            // Two floats per vertex, so the cursor advances by twice the vertex count in total.
            buffer[cursor + 0] = vertex.texU;
            buffer[cursor + 1] = vertex.texV;

            cursor += 2;
        }

        return cursor;
    }

    @Override
    public int countTriangles()
    {
        return this.triangles.size();
    }

    @Override
    public int countVertices()
    {
        return this.vertices.size();
    }

    @Override
    public int writePositions(float[] buffer, int cursor, Matrix34 innerMatrix, ReusePools reusePools)
    {
        int vertexCount = this.vertices.size();
        for (int i = 0; i < vertexCount; ++i)
        {
            // The matrix already combines the source and part transforms; MeshBuffers checks that
            // the cursor ends at three floats per vertex.
            Vertex vertex = this.vertices.get(i);

            // Apply the matrix transformation.
            cursor = innerMatrix.writeFloats(buffer, cursor, vertex.posX, vertex.posY, vertex.posZ);
        }

        return cursor;
    }

    @Override
    public int writeIndices(short[] buffer, int indexBase, int cursor)
    {
        int triCount = this.triangles.size();
        for (int i = 0; i < triCount; ++i)
        {
            TriIndex tri = this.triangles.get(i);

            // Local indices are shifted to this mesh's place in the shared vertex array: with
            // indexBase 4, triangle (0,1,2) is written as (4,5,6).
            int a = tri.first + indexBase;
            int b = tri.second + indexBase;
            int c = tri.third + indexBase;

            buffer[cursor + 0] = toShortIndex(a);
            buffer[cursor + 1] = toShortIndex(b);
            buffer[cursor + 2] = toShortIndex(c);

            cursor += 3;
        }

        return cursor;
    }

    @Override
    public int writeColors(float[] buffer, int cursor)
    {
        int vertexCount = this.vertices.size();
        for (int i = 0; i < vertexCount; ++i)
        {
            Vertex vertex = this.vertices.get(i);

            // Four floats per vertex, in red, green, blue, alpha order.
            buffer[cursor + 0] = vertex.red;
            buffer[cursor + 1] = vertex.green;
            buffer[cursor + 2] = vertex.blue;
            buffer[cursor + 3] = vertex.alpha;

            cursor += 4;
        }

        return cursor;
    }

    public void clear()
    {
        this.vertices.clear();
        this.triangles.clear();
    }

    public ArrayList<TriIndex> getTriangles()
    {
        // The live list is returned; edits through it change this mesh.
        return this.triangles;
    }

    public ArrayList<Vertex> getVertices()
    {
        return this.vertices;
    }

    public void applyColor(Color2 src)
    {
        // Overwrites every vertex color with the same value.
        for (Vertex vertex : this.vertices)
            vertex.applyColor(src);
    }
}
