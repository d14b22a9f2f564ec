/*
 * Base for shader programs that draw one indexed triangle mesh with a texture atlas on a fixed
 * texture unit. Each vertex has a 3-float position, a 2-float texture coordinate and a 4-float
 * color. loadTexture needs a current GL context. It uploads the bitmap, then compiles and links
 * the shaders, and only then sets ready, so draw silently does nothing until a load has succeeded.
 * Each draw binds the three attribute arrays, sets the matrix and sampler uniforms, issues one
 * glDrawElements call and then disables the arrays again.
 */
package magic.mobot.gles;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import scene.mesh.MeshBuffers;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public abstract class TexturedProgram
{
    /**
     * Offset from GL_TEXTURE0. It is used both when binding the uploaded texture and as the
     * sampler value, so the two always agree; for example, 2 selects GL_TEXTURE2 and sets
     * s_texture to 2.
     */
    private final int textureUnit;
    /**
     * Holds -1 until buildProgram stores a linked program handle.
     */
    protected int program = -1;
    /**
     * Cleared at the start of every loadTexture and set only after both upload and build, so draw
     * runs only after a complete successful load.
     */
    protected boolean ready = false;

    protected TexturedProgram(int textureUnit)
    {
        super();
        this.textureUnit = textureUnit;
    }

    /**
     * Reads the GL error queue and throws at the first error found, naming the operation and the
     * numeric code. If the queue is empty it returns quietly.
     */
    public static void checkGlError(String glOperation)
    {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR)
        {
            throw (new RuntimeException(glOperation + ": glError " + error));
        }
    }

    /**
     * Creates, sources and compiles a shader of the given GL type (vertex or fragment) and returns
     * its handle.
     */
    public static int compileShader(int type, String code)
    {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Draws the whole index buffer with this program and its atlas. The mvpMatrix is a
     * column-major 4x4 matrix, 16 floats starting at offset 0.
     */
    public void draw(float[] mvpMatrix, MeshBuffers buffers)
    {
        if (!ready)
        {
            return;
        }

        // Vertex coordinate buffer.
        FloatBuffer positions = buffers.getPositionBuffer();

        // Vertex texture coordinate buffer.
        FloatBuffer textures = buffers.getTexCoordBuffer();

        // Vertex color buffer.
        FloatBuffer coords = buffers.getColorBuffer();

        // Index buffer and count.
        ShortBuffer indexBuffer = buffers.getIndexBuffer();
        // Indices are read as unsigned shorts, so a mesh can address at most 65536 vertices
        // (values 0 to 65535).
        int indexCount = buffers.getIndexCount();

        // The program must be current before the attribute and uniform locations are used.
        GLES20.glUseProgram(program);
        // Enable a handle to the triangle vertices.
        int handlePosition = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(handlePosition);
        // Stride 3 * 4 = 12 bytes: tightly packed x, y, z floats.
        GLES20.glVertexAttribPointer(handlePosition, 3, GLES20.GL_FLOAT, false, 3 * 4, positions);
        // Look up handle for texture coordinates.
        int handleTexture = GLES20.glGetAttribLocation(program, "aTexture");
        GLES20.glEnableVertexAttribArray(handleTexture);
        // Stride 2 * 4 = 8 bytes: packed u, v floats.
        GLES20.glVertexAttribPointer(handleTexture, 2, GLES20.GL_FLOAT, false, 2 * 4, textures);
        // Look up handle for color coordinates.
        int handleColor = GLES20.glGetAttribLocation(program, "aColor");
        GLES20.glEnableVertexAttribArray(handleColor);
        // Stride 4 * 4 = 16 bytes: packed RGBA floats.
        GLES20.glVertexAttribPointer(handleColor, 4, GLES20.GL_FLOAT, false, 4 * 4, coords);

        // Apply the projection and view transformation
        int handleMatrix = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        // Throws a RuntimeException if GL reports an error, including one left pending by an
        // earlier call in this draw.
        checkGlError("glGetUniformLocation");
        GLES20.glUniformMatrix4fv(handleMatrix, 1, false, mvpMatrix, 0);
        checkGlError("glUniformMatrix4fv");

        // Specify the texture unit to use.
        int textureHandle = GLES20.glGetUniformLocation(program, "s_texture");
        // The sampler reads the same unit that uploadTexture bound, so each subclass samples its
        // own atlas.
        GLES20.glUniform1i(textureHandle, textureUnit);

        // Draw the triangles.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        // Disable vertex array.
        GLES20.glDisableVertexAttribArray(handlePosition);
        // The arrays are disabled after drawing because enabled attribute state outlives
        // glUseProgram. Without this, the next draw would inherit arrays that still point at these
        // buffers.
        GLES20.glDisableVertexAttribArray(handleTexture);
        GLES20.glDisableVertexAttribArray(handleColor);
    }

    /**
     * A null or recycled bitmap leaves ready false even if an earlier load had succeeded, so
     * drawing stops until a later load works. The shaders are built only after a successful
     * upload.
     */
    public void loadTexture(Bitmap textureAtlas)
    {
        ready = false;
        if (!uploadTexture(textureAtlas))
        {
            return;
        }
        buildProgram();
        ready = true;
    }

    /**
     * The vertex shader passes the texture coordinate and the color through unchanged. The
     * fragment shader multiplies the texel by the vertex color, so a color of (1, 1, 1, 1) shows
     * the atlas pixel as it is and a lower alpha fades it.
     */
    public void buildProgram()
    {
        String textureVertexShader =
                "uniform mat4 uMVPMatrix;" +
                        "attribute vec4 aPosition;" +
                        "attribute vec2 aTexture;" +
                        "attribute vec4 aColor;" +
                        "varying vec4 vColor;" +
                        "varying vec2 vTexture;" +
                        "void main() {" +
                        " gl_Position = uMVPMatrix * aPosition;" +
                        " vTexture = aTexture;" +
                        " vColor = aColor;" +
                        "}";

        String textureFragmentShader =
                "precision mediump float;" +
                        "varying vec2 vTexture;" +
                        "varying vec4 vColor;" +
                        "uniform sampler2D s_texture;" +
                        "void main() {" +
                        " gl_FragColor = texture2D( s_texture, vTexture ) * vColor;" +
                        "}";

        // Prepare shaders and OpenGL program.
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, textureVertexShader);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, textureFragmentShader);

        // Each call creates a new program handle and stores it in program, which draw then uses.
        program = GLES20.glCreateProgram();             // create empty OpenGL Program
        GLES20.glAttachShader(program, vertexShader);   // add the vertex shader to program
        GLES20.glAttachShader(program, fragmentShader); // add the fragment shader to program
        GLES20.glLinkProgram(program);                  // create OpenGL program executables
    }

    /**
     * Returns false before any GL call for a null or recycled bitmap. Otherwise it binds a new
     * texture on unit GL_TEXTURE0 + textureUnit and uploads the bitmap as level 0, returning true.
     */
    public boolean uploadTexture(Bitmap textureAtlas)
    {
        if (textureAtlas == null)
        {
            return false;
        }
        if (textureAtlas.isRecycled())
        {
            return false;
        }

        // Generate a texture name.
        int[] texturenames = new int[1];
        // A fresh texture name is generated on every call.
        GLES20.glGenTextures(1, texturenames, 0);

        // Bind texture to texturename.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texturenames[0]);

        // Set filtering.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        // No mipmaps are generated, so the minification filter must be one that does not use
        // mipmaps; NEAREST keeps the texture complete with only level 0.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // Load the bitmap into the bound texture.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, textureAtlas, 0);
        return true;
    }

}
