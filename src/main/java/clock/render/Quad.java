/*
 * Holds one glyph rectangle: four corner positions, texture coordinates and colors, plus two
 * triangles fanned from corner 0. layoutCell places the corners at a pen position and returns the
 * next one, setRect maps the glyph's atlas area onto them, and setColor tints all four corners.
 */
package clock.render;

import atlas.model.Glyph;
import geometry.Color2;
import geometry.TriIndex;
import geometry.Vec2;
import geometry.Vec3d;

public class Quad {
  public final Vec3d[] vertices;
  public final Vec2[] texCoords;
  public final Color2[] colors;
  public final TriIndex[] triangles;

  public Quad () {
    this.vertices = new Vec3d[4];
    this.texCoords = new Vec2[4];
    this.colors = new Color2[4];

    for (int i = 0; i < 4; i++) {
      this.vertices[i] = new Vec3d();
      this.texCoords[i] = new Vec2();
      this.colors[i] = new Color2();
    }

    this.triangles = new TriIndex[2];
    for (int i = 0; i < 2; i++) {
      this.triangles[i] = new TriIndex();
    }

    this.resetGeometry();
    this.clearTexCoords();
  }

  public void clearTexCoords () {
    for (int i = 0; i < 4; i += 1) {
      this.texCoords[i].reset();
    }
  }

  public void resetGeometry () {
    for (int i = 0; i < 4; i += 1) {
      this.vertices[i].reset();
      this.colors[i].reset();
    }

    // With the corners ordered around the edge as in setRect's diagram, these two triangles cover
    // the whole rectangle.
    this.triangles[0].set(0, 1, 2);
    this.triangles[1].set(0, 2, 3);
  }

  /**
   * Corners get (u0, v0), (u1, v0), (u1, v1) and (u0, v1), matching the vertex order that
   * layoutCell uses.
   */
  public void setRect (Glyph glyph) {
    this.clearTexCoords();

    // 01 (x,y)
    // |\|
    // 32
    this.texCoords[0].set(glyph.u0, glyph.v0);
    this.texCoords[1].set(glyph.u1, glyph.v0);
    this.texCoords[2].set(glyph.u1, glyph.v1);
    this.texCoords[3].set(glyph.u0, glyph.v1);
  }

  /**
   * The glyph's advance is used as the drawn width, and the pen moves by the left bearing plus
   * that width plus the right bearing. Example: x = 2 with bearings 0.1 and advance 0.5 gives
   * corners at 2.1 and 2.6 and returns 2.7.
   */
  public double layoutCell (double x, Glyph glyph) {
    // This also resets the corner colors, so setColor must be called after layoutCell.
    this.resetGeometry();

    final double leftBearing = glyph.leftBearing;
    final double rightBearing = glyph.rightBearing;
    final double width = glyph.advance;
    final double advance = leftBearing + width + rightBearing;

    final double x0 = x + leftBearing;
    final double x1 = x + leftBearing + width;

    final double y0 = glyph.top + 0.0001;
    final double y1 = glyph.bottom - 0.0001;

    this.vertices[0].set(x0, y0, 0);
    this.vertices[1].set(x1, y0, 0);
    this.vertices[2].set(x1, y1, 0);
    this.vertices[3].set(x0, y1, 0);

    this.triangles[0].set(0,1,2);
    this.triangles[1].set(0,2,3);

    return x + advance;
  }

  public void setColor (Color2 color) {
    this.colors[0].copyFrom(color);
    this.colors[1].copyFrom(color);
    this.colors[2].copyFrom(color);
    this.colors[3].copyFrom(color);
  }
}
