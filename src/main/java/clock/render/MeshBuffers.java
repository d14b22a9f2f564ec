/*
 * Converts a quad strip into flat arrays and direct NIO buffers in native byte order: positions
 * (x, y, z), texture coordinates (u, v), colors (r, g, b, a) and triangle indices. Every size is
 * fixed at construction from the strip's size, so the strip must never change length. rebuild
 * rewrites all four arrays from the quads' current state. Each upload puts its array into its
 * buffer and then sets the position back to 0, so readers start at the first element.
 */
package clock.render;

import app.util.ErrorReporter;
import geometry.TriIndex;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class MeshBuffers {
  private final QuadStrip quads;

  private final int vertexCount;
  private final int indexCount;
  private final float[] positions;
  private final float[] texCoords;
  private final float[] colors;
  private final short[] indices;

  private final FloatBuffer positionBuffer;
  private final FloatBuffer texCoordBuffer;
  private final FloatBuffer colorBuffer;
  private final ShortBuffer indexBuffer;

  public MeshBuffers (QuadStrip quads) {
    this.quads = quads;

    /* Count the vertexCount and indexCount in the quads. */

    int totalVertexCount = 0;
    int totalIndexCount = 0;

    // Each quad adds 4 vertices and 2 triangles; indexCount counts triangles, so the index array
    // holds 3 per triangle. Example: 12 slots give 48 vertices, 24 triangles and 72 indices.
    for (int i = 0; i < this.quads.size; i += 1) {
      totalVertexCount += 4;
      totalIndexCount += 2;
    }

    if (totalVertexCount <= 0) {
      ErrorReporter.fail();
    }

    if (totalIndexCount <= 0) {
      ErrorReporter.fail();
    }

    this.vertexCount = totalVertexCount;
    this.indexCount = totalIndexCount;

    // Vertex numbers must fit in 16 unsigned bits, so the count must stay below 65536.
    if (this.vertexCount >= 65536) {
      ErrorReporter.fail();
    }

    /* Collect the mesh geometry into lists. */

    this.positions = new float[3 * this.vertexCount];
    this.texCoords = new float[2 * this.vertexCount];
    this.colors = new float[4 * this.vertexCount];
    this.indices = new short[3 * this.indexCount];

    /* Create buffers. */

    ByteBuffer nativeBuffer;

    // Each float takes 4 bytes, and each short in the index buffer takes 2.
    nativeBuffer = ByteBuffer.allocateDirect(this.positions.length * 4);
    nativeBuffer.order(ByteOrder.nativeOrder());
    this.positionBuffer = nativeBuffer.asFloatBuffer();

    nativeBuffer = ByteBuffer.allocateDirect(this.texCoords.length * 4);
    nativeBuffer.order(ByteOrder.nativeOrder());
    this.texCoordBuffer = nativeBuffer.asFloatBuffer();

    nativeBuffer = ByteBuffer.allocateDirect(this.colors.length * 4);
    nativeBuffer.order(ByteOrder.nativeOrder());
    this.colorBuffer = nativeBuffer.asFloatBuffer();

    nativeBuffer = ByteBuffer.allocateDirect(this.indices.length * 2);
    nativeBuffer.order(ByteOrder.nativeOrder());
    this.indexBuffer = nativeBuffer.asShortBuffer();

    /* Upload mesh geometry to buffers. */

    this.uploadPositions(0, 0, 1, 1);
    this.uploadTexCoords();
    this.uploadColors();

    this.uploadIndices();
  }

  /**
   * Stores 0..65535 in a short with the same bits. Example: 40000 becomes 40000 - 65535 - 1 =
   * -25536, whose 16 bits read as unsigned are 40000. Values outside that range fail.
   */
  private short toIndex (int v) {
    if (v < 0) { ErrorReporter.fail(); }
    if (v > Short.MAX_VALUE - Short.MIN_VALUE) { ErrorReporter.fail(); }

    if (v > Short.MAX_VALUE) {
      return (short)(v - (Short.MAX_VALUE - Short.MIN_VALUE) - 1);
    } else {
      return (short)v;
    }
  }

  public FloatBuffer getColorBuffer () { return this.colorBuffer; }
  public ShortBuffer getIndexBuffer () { return this.indexBuffer; }
  public int getIndexCount () { return this.indices.length; }
  public FloatBuffer getPositionBuffer () { return this.positionBuffer; }
  public FloatBuffer getTexCoordBuffer () { return this.texCoordBuffer; }

  protected void uploadColors () {
    int vertexIndex = 0;

    for (int i = 0; i < this.quads.size; i += 1) {
      Quad quad = this.quads.quads[i];

      for (int v = 0; v < 4; v += 1) {
        this.colors[vertexIndex + 0] = quad.colors[v].red;
        this.colors[vertexIndex + 1] = quad.colors[v].green;
        this.colors[vertexIndex + 2] = quad.colors[v].blue;
        // Alpha is always written as 1, whatever color was set.
        this.colors[vertexIndex + 3] = 1;

        vertexIndex += 4;
      }
    }

    if (vertexIndex != 4 * this.vertexCount) {
      ErrorReporter.fail();
    }

    this.colorBuffer.put(this.colors);
    ((Buffer) this.colorBuffer).position(0);
  }

  protected void uploadIndices () {
    int indexIndex = 0;
    int vertexOffset = 0;

    for (int i = 0; i < this.quads.size; i += 1) {
      Quad quad = this.quads.quads[i];

      // Each quad's triangles (0, 1, 2) and (0, 2, 3) are shifted by its first vertex. Example:
      // the third quad has offset 8, giving 8, 9, 10 and 8, 10, 11.
      for (int t = 0; t < 2; t += 1) {
        TriIndex triangle = quad.triangles[t];

        // ugly hack to map numbers from 32,768 -> 65,535 to -32,768 -> -1 to fit in a signed value,
        // causing drawElements to properly consume values greater than 32_767.

        int IndexA = triangle.first + vertexOffset;
        int IndexB = triangle.second + vertexOffset;
        int IndexC = triangle.third + vertexOffset;

        this.indices[indexIndex + 0] = this.toIndex(IndexA);
        this.indices[indexIndex + 1] = this.toIndex(IndexB);
        this.indices[indexIndex + 2] = this.toIndex(IndexC);

        indexIndex += 3;
      }

      vertexOffset += 4;
    }

    if (indexIndex != 3 * this.indexCount) {
      ErrorReporter.fail();
    }

    if (vertexOffset != this.vertexCount) {
      ErrorReporter.fail();
    }

    this.indexBuffer.put(this.indices);
    ((Buffer) this.indexBuffer).position(0);
  }

  protected void uploadPositions (double x0, double y0, double w, double h) {
    // Half the scaled width and height are subtracted so the strip is centred on (x0, y0).
    // Example: an accumulator of 3 with w = 1 gives maxX = 1.5, so a vertex at x = 0 lands at
    // -1.5. Every vertex's z is raised by 0.001.
    double maxX = (this.quads.accumulator * w) / 2;
    double maxY = (this.quads.progress * h) / 2;

    int vertexIndex = 0;

    for (int q = 0; q < this.quads.size; q += 1) {
      Quad quad = this.quads.quads[q];

      for (int i = 0; i < 4; i += 1) {
        this.positions[vertexIndex + 0] = (float) ((x0 - maxX) + quad.vertices[i].x * w);
        this.positions[vertexIndex + 1] = (float) ((y0 - maxY) + quad.vertices[i].y * h);
        this.positions[vertexIndex + 2] = (float) (quad.vertices[i].z + 0.001);

        vertexIndex += 3;
      }
    }

    if (vertexIndex != 3 * this.vertexCount) {
      ErrorReporter.fail();
    }

    this.positionBuffer.put(this.positions);
    ((Buffer) this.positionBuffer).position(0);
  }

  protected void uploadTexCoords () {
    int vertexIndex = 0;

    for (int q = 0; q < this.quads.size; q += 1) {
      Quad quad = this.quads.quads[q];

      for (int i = 0; i < 4; i += 1) {
        this.texCoords[vertexIndex + 0] = (float) quad.texCoords[i].x;
        this.texCoords[vertexIndex + 1] = (float) quad.texCoords[i].y;

        vertexIndex += 2;
      }
    }

    if (vertexIndex != 2 * this.vertexCount) {
      ErrorReporter.fail();
    }

    this.texCoordBuffer.put(this.texCoords);
    ((Buffer) this.texCoordBuffer).position(0);
  }

  /**
   * Indices are rewritten too, though they depend only on the quad count.
   */
  public void rebuild (double originX, double originY, double width, double height) {
    this.uploadPositions(originX, originY, width, height);
    this.uploadTexCoords();
    this.uploadColors();
    this.uploadIndices();
  }
}
