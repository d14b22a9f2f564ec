/*
 * Plain vertex record of position, texture coordinates and RGBA color, all floats, which Mesh
 * writes into flat arrays. The constructor and reset zero everything, leaving a fully transparent
 * black vertex at (0,0,0); the setters narrow doubles to float.
 */
package scene.mesh;

import geometry.Color2;
import geometry.Vec3d;

import java.util.Locale;

public class Vertex
{
    public float posX;
    public float posY;
    public float posZ;
    public float texU;
    public float texV;
    public float red;
    public float green;
    public float blue;
    public float alpha;

    public Vertex()
    {
        this.reset();
    }

    public void reset()
    {
        this.resetPosition();
        this.resetTexCoords();
        this.resetColor();
    }

    public void resetColor()
    {
        this.red = 0.0f;
        this.green = 0.0f;
        this.blue = 0.0f;
        this.alpha = 0.0f;
    }

    public void resetPosition()
    {
        this.posX = 0.0f;
        this.posY = 0.0f;
        this.posZ = 0.0f;
    }

    public void resetTexCoords()
    {
        this.texU = 0.0f;
        this.texV = 0.0f;
    }

    public void applyColor(Color2 src)
    {
        // Copies each channel as a primitive, so later changes to src do not reach the vertex.
        this.red = src.red;
        this.green = src.green;
        this.blue = src.blue;
        this.alpha = src.alpha;
    }

    public void setPosition(Vec3d pos)
    {
        // Narrowing to float keeps only about seven significant digits.
        this.posX = (float) pos.x;
        this.posY = (float) pos.y;
        this.posZ = (float) pos.z;
    }

    public void setTexCoords(double u, double v)
    {
        this.texU = (float) u;
        this.texV = (float) v;
    }

    @Override
    public String toString()
    {
        // P() position.
        // T() texture coordinates.
        // C() color.
        return String.format(Locale.US,
            "P(%8.5f,%8.5f,%8.5f)   T(%8.5f,%8.5f)   C(%5.3f,%5.3f,%5.3f,%5.3f)",
            this.posX, this.posY, this.posZ,
            this.texU, this.texV,
            this.red, this.green, this.blue, this.alpha
        );
    }
}
