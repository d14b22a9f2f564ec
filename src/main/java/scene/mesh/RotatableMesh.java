/*
 * Mesh whose vertices are computed from quad layouts, scaled by a stored origin and rotated, with
 * subclasses supplying rebuild. enable and setOrigin trigger a rebuild, while disable only clears
 * the flag, which ShapeMesh.rebuild checks before doing any work.
 */
package scene.mesh;

import atlas.model.Quad;
import atlas.model.TokenLayout;

public abstract class RotatableMesh extends Mesh
{
    protected double originX;
    protected double originY;

    /**
     * Rotation angle, read in degrees by ShapeMesh.rebuild.
     */
    protected double angle = 0.0;
    protected boolean enabled = true;

    protected RotatableMesh()
    {
    }

    public void disable()
    {
        this.enabled = false;
    }

    public void enable()
    {
        this.enabled = true;
        this.rebuild();
    }

    public void setOrigin(double x, double y)
    {
        this.originX = x;
        this.originY = y;

        this.rebuild();
    }

    // Writes the rotated corners of every quad in the layout; returns the next vertex index.
    public int writeVertices(TokenLayout layout, double cos, double sin, double originX, double originY, int vertexWrite)
    {
        int quadCount = layout.size;
        for (int i = 0; i < quadCount; ++i)
        {
            Quad quad = layout.quads.get(i);
            for (int q = 0; q < quad.corners.length; ++q)
            {
                atlas.model.Vertex src = quad.corners[q];
                // Overwrites an existing vertex, so the list must already hold enough entries; its
                // color is left as it was.
                Vertex dest = this.vertices.get(vertexWrite);

                // The field origin scales each corner and the parameter origin offsets it; field
                // origin (2,3), corner (1,1) and offset (0,0) give the point (2,3).
                double x = originX + this.originX * src.x;
                double y = originY + this.originY * src.y;

                // Rotate.
                dest.posX = (float) (cos * x - sin * y);
                // Rotation about (0,0): at 90 degrees (cos 0, sin 1) the point (2,3) becomes
                // (-3,2).
                dest.posY = (float) (sin * x + cos * y);

                // Fixed small depth.
                dest.posZ = 0.001f;

                // Texture coordinates pass through unchanged.
                dest.texU = (float) src.u;
                dest.texV = (float) src.v;
                vertexWrite += 1;
            }
        }

        return vertexWrite;
    }

    protected abstract void rebuild();
}
