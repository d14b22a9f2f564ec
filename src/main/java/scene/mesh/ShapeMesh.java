/*
 * Mesh built from a TokenLayout of quads: the constructor sizes the vertex and triangle lists once
 * from the layout, and rebuild refills those entries in place with rotated corner positions and
 * offset triangle indices. applyTransform lays out new glyphs and then rebuilds. Since allocation
 * happens only in the constructor, later layouts must keep the same quad, corner and triangle
 * counts, or the checks at the end of rebuild report failure.
 */
package scene.mesh;

import app.util.ErrorReporter;
import atlas.model.AlphabetAtlas;
import atlas.model.Quad;
import atlas.model.TokenLayout;
import atlas.model.LayoutConfig;
import clock.render.GlyphSequence;
import geometry.TriIndex;

public class ShapeMesh extends RotatableMesh
{
    private final TokenLayout shape;

    public ShapeMesh(LayoutConfig shapeModel)
    {
        this.shape = new TokenLayout(shapeModel);
        this.allocate();
        this.enabled = true;
        this.rebuild();
    }

    private void allocate()
    {
        this.vertices.clear();
        this.triangles.clear();

        // Reset before counting, so the sizes follow the reset layout.
        this.shape.reset();

        int totalVertices = 0;
        int totalTriangles = 0;

        for (int i = 0; i < this.shape.size; ++i)
        {
            Quad quad = this.shape.quads.get(i);
            totalVertices += quad.corners.length;
            totalTriangles += quad.triangles.length;
        }

        this.vertices.ensureCapacity(totalVertices);
        for (int i = 0; i < totalVertices; ++i)
        {
            Vertex vertex = new Vertex();

            // Every vertex starts opaque white; rebuild never touches colors, so this stays until
            // applyColor changes it.
            vertex.red = 1.0f;
            vertex.green = 1.0f;
            vertex.blue = 1.0f;
            vertex.alpha = 1.0f;

            this.vertices.add(vertex);
        }

        this.triangles.ensureCapacity(totalTriangles);
        for (int i = 0; i < totalTriangles; ++i)
        {
            TriIndex tri = new TriIndex();
            // Placeholder triangles, filled in by rebuild through appendTriangles.
            this.triangles.add(tri);
        }
    }

    @Override
    protected void rebuild()
    {
        // A disabled mesh keeps the vertices and triangles from its last build.
        if (!this.enabled)
            return;

        // angle is in degrees; 90 gives cos 0 and sin 1.
        double cos = Math.cos(this.angle * Math.PI / 180.0);
        double sin = Math.sin(this.angle * Math.PI / 180.0);
        // Zero offset, so the rotation is about the layout's own (0,0).
        double x = 0.0;
        double y = 0.0;

        int vExpect = this.vertices.size();
        int tExpect = this.triangles.size();

        int vertexWrite = 0;
        int triWrite = 0;
        int indexBase = 0;

        vertexWrite = this.writeVertices(this.shape, cos, sin, x, y, vertexWrite);

        for (int i = 0; i < this.shape.size; ++i)
        {
            Quad quad = this.shape.quads.get(i);
            triWrite = quad.appendTriangles(this.triangles, indexBase, triWrite);
            // Each quad's triangles index its own corners, so the base advances by the corners
            // just written, following the vertex order of writeVertices.
            indexBase += quad.corners.length;
        }

        // Together these checks confirm that every allocated vertex and triangle was rewritten and
        // that the indices span exactly the vertex list.
        if (vExpect != vertexWrite)
            ErrorReporter.fail();

        if (tExpect != triWrite)
            ErrorReporter.fail();

        if (vExpect != indexBase)
            ErrorReporter.fail();
    }

    public void applyTransform(GlyphSequence tokens, AlphabetAtlas atlas)
    {
        this.shape.layout(tokens, atlas);
        this.rebuild();
    }
}
