package magic.mobot.gles;

import android.opengl.GLES20;

import clock.render.MeshBuffers;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Textured program on unit 1. It also draws standalone sprite meshes with their own matrix.
 */
public class SpriteProgram
    extends TexturedProgram
{
    public SpriteProgram()
    {
        super(1);
    }

    public void drawSprite(float[] mvpMatrix, MeshBuffers buffers)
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
        int indexCount = buffers.getIndexCount();

        GLES20.glUseProgram(program);
        // Enable a handle to the triangle vertices.
        int handlePosition = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(handlePosition);
        // Stride is 3 floats × 4 bytes = 12 bytes, i.e. tightly packed positions.
        GLES20.glVertexAttribPointer(handlePosition, 3, GLES20.GL_FLOAT, false, 3 * 4, positions);
        // Look up handle for texture coordinates.
        int handleTexture = GLES20.glGetAttribLocation(program, "aTexture");
        GLES20.glEnableVertexAttribArray(handleTexture);
        // 2 floats × 4 bytes = 8 bytes per texture coordinate.
        GLES20.glVertexAttribPointer(handleTexture, 2, GLES20.GL_FLOAT, false, 2 * 4, textures);
        // Look up handle for color coordinates.
        int handleColor = GLES20.glGetAttribLocation(program, "aColor");
        GLES20.glEnableVertexAttribArray(handleColor);
        // 4 floats × 4 bytes = 16 bytes per RGBA colour.
        GLES20.glVertexAttribPointer(handleColor, 4, GLES20.GL_FLOAT, false, 4 * 4, coords);

        // Apply the projection and view transformation
        int handleMatrix = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        // This throws on any queued GL error, including ones raised earlier in the frame.
        checkGlError("glGetUniformLocation");
        GLES20.glUniformMatrix4fv(handleMatrix, 1, false, mvpMatrix, 0);
        checkGlError("glUniformMatrix4fv");

        // Specify the texture unit to use.
        int textureHandle = GLES20.glGetUniformLocation(program, "s_texture");
        GLES20.glUniform1i(textureHandle, 1);

        // Draw the triangles.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        // Disable vertex array.
        GLES20.glDisableVertexAttribArray(handlePosition);
        GLES20.glDisableVertexAttribArray(handleTexture);
        GLES20.glDisableVertexAttribArray(handleColor);
    }
}
