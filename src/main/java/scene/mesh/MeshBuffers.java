/*
 * Flattens a MeshSource into plain arrays and then into direct native-order NIO buffers of
 * positions, texture coordinates, colors and triangle indices. The constructor sizes every array
 * from the source's counts, checks the part matrices and the vertex limit, allocates the buffers
 * and runs the four uploads, so an instance is already filled once built. Each upload writes its
 * array, checks the returned cursor against the expected count, copies the array into its buffer
 * and rewinds it. Subclasses decide only how texture coordinates are produced.
 */
package scene.mesh;

import app.pool.ReusePools;
import app.util.ErrorReporter;
import geometry.Matrix34;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

public abstract class MeshBuffers
{
    protected final MeshSource mesh;
    /**
     * Total vertices over all parts; the per-vertex arrays hold 3, 2 and 4 floats for each.
     */
    protected final int vertexCount;
    /**
     * Holds the triangle count, not the index count; the index array is three times this.
     */
    protected final int indexCount;
    protected final float[] positions;
    protected final float[] texCoords;
    protected final float[] colors;
    protected final short[] indices;
    protected final FloatBuffer positionBuffer;
    protected final FloatBuffer texCoordBuffer;
    protected final FloatBuffer colorBuffer;
    protected final ShortBuffer indexBuffer;

    protected MeshBuffers(MeshSource mesh, Matrix34 transform, ArrayList<Matrix34> matrices, ReusePools reusePools)
    {
        this.mesh = mesh;
        this.vertexCount = mesh.countVertices();
        this.indexCount = mesh.countTriangles();
        this.positions = new float[this.vertexCount * 3];
        this.texCoords = new float[this.vertexCount * 2];
        this.colors = new float[this.vertexCount * 4];
        this.indices = new short[this.indexCount * 3];

        // One matrix per part is required, in the same order as the parts.
        int partCount = this.mesh.getParts().size();
        if (matrices.size() != partCount)
            ErrorReporter.fail();

        // Indices are stored as 16-bit shorts, so every vertex must be addressable by a value no
        // larger than 65535.
        if (this.vertexCount >= 65536)
            ErrorReporter.fail();

        ByteBuffer byteBuffer;

        byteBuffer = ByteBuffer.allocateDirect(this.positions.length * 4); // 4 bytes in a float.
        // Native byte order lets the data be read directly without swapping.
        byteBuffer.order(ByteOrder.nativeOrder());
        this.positionBuffer = byteBuffer.asFloatBuffer();

        byteBuffer = ByteBuffer.allocateDirect(this.texCoords.length * 4); // 4 bytes in a float.
        byteBuffer.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = byteBuffer.asFloatBuffer();

        byteBuffer = ByteBuffer.allocateDirect(this.colors.length * 4); // 4 bytes in a float.
        byteBuffer.order(ByteOrder.nativeOrder());
        this.colorBuffer = byteBuffer.asFloatBuffer();

        byteBuffer = ByteBuffer.allocateDirect(this.indices.length * 2); // 2 bytes in a short.
        byteBuffer.order(ByteOrder.nativeOrder());
        this.indexBuffer = byteBuffer.asShortBuffer();

        // These calls run before any subclass constructor body, so uploadTexCoords overrides may
        // rely only on fields set above.
        this.uploadPositions(transform, matrices, reusePools);
        this.uploadTexCoords();
        this.uploadColors();
        this.uploadIndices();
    }

    public FloatBuffer getColorBuffer()
    {
        return this.colorBuffer;
    }

    public ShortBuffer getIndexBuffer()
    {
        return this.indexBuffer;
    }

    public int getIndexCount()
    {
        // Three entries per triangle; 10 triangles give 30.
        return this.indices.length;
    }

    public FloatBuffer getPositionBuffer()
    {
        return this.positionBuffer;
    }

    public FloatBuffer getTexCoordBuffer()
    {
        return this.texCoordBuffer;
    }

    public void uploadColors()
    {
        int written = this.mesh.writeColors(this.colors, 0);
        if (written != this.vertexCount * 4)
            ErrorReporter.fail();

        // put leaves the position at the end; setting it back to 0 lets readers start at the first
        // element.
        this.colorBuffer.put(this.colors);
        ((Buffer) this.colorBuffer).position(0);
    }

    public void uploadIndices()
    {
        // Base 0 because the source covers the whole vertex array; MeshUtil offsets each later
        // part.
        int written = this.mesh.writeIndices(this.indices, 0, 0);
        if (written != this.indexCount * 3)
            ErrorReporter.fail();

        this.indexBuffer.put(this.indices);
        ((Buffer) this.indexBuffer).position(0);
    }

    public void uploadPositions(Matrix34 transform, ArrayList<Matrix34> matrices, ReusePools reusePools)
    {
        // transform is the outermost matrix and matrices holds one per part.
        int written = this.mesh.writePositions(this.positions, 0, transform, matrices, reusePools);
        if (written != this.vertexCount * 3)
            ErrorReporter.fail();

        this.positionBuffer.put(this.positions);
        ((Buffer) this.positionBuffer).position(0);
    }

    /**
     * Must fill texCoords with two floats per vertex and copy them into texCoordBuffer.
     */
    public abstract void uploadTexCoords();
}
