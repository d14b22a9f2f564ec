/*
 * A four-corner rectangle of vertices split into two triangles, used by TokenLayout for one glyph
 * cell. setPositions and setTexCoords place the corners in bottom-left, bottom-right, top-right,
 * top-left order. appendTriangles copies the local triangle indices into a shared index list,
 * shifted by a vertex offset.
 */
package atlas.model;

import geometry.TriIndex;
import java.util.ArrayList;

public class Quad {
    public final Vertex[] corners = new Vertex[4];
    public final TriIndex[] triangles;

    public Quad() {
        for (int i = 0; i < corners.length; ++i) {
            corners[i] = new Vertex();
        }

        triangles = new TriIndex[2];
        for (int i = 0; i < triangles.length; ++i) {
            triangles[i] = new TriIndex();
        }

        resetPositions();
        resetTexCoords();

        buildTriangles();
    }

    // First set vertices, then triangulate
    void buildTriangles() {
        // Both triangles share corners 0 and 2, so together they cover the rectangle, each wound
        // in the same direction as the corner order.
        triangles[0].set(0, 1, 2);
        triangles[1].set(0, 2, 3);
    }

    void resetPositions() {
        for (Vertex corner: corners) {
            corner.resetPosition();
        }
    }

    void resetTexCoords() {
        for (Vertex corner: corners) {
            corner.resetTexCoord();
        }
    }

    /**
     * Overwrites existing entries from index onward rather than adding, so the list must already
     * hold at least index+2 elements; returns the next slot. Example: offset 8 and index 4 write
     * (8,9,10) and (8,10,11) at 4 and 5, and return 6.
     */
    public int appendTriangles(
        ArrayList<TriIndex> _triangles, int offset, int index) {
        for (TriIndex _tri: triangles) {
            TriIndex tri = _triangles.get(index);
            tri.first = _tri.first + offset;
            tri.second = _tri.second + offset;
            tri.third = _tri.third + offset;

            index++;
        }

        return index;
    }


    // |y1    corner[3]-----corner[2]
    //  |     |          |
    //  |     |          |
    //  |     |          |
    //  |     corner[0]-----corner[1]
    // y0 ------------x0--------------x1
    void setPositions(double x0, double x1, double y0, double y1) {
        corners[0].setPosition(x0, y0);
        corners[1].setPosition(x1, y0);
        corners[2].setPosition(x1, y1);
        corners[3].setPosition(x0, y1);
    }

    void setTexCoords(double u0, double u1, double v0, double v1) {
        corners[0].setTexCoord(u0, v0);
        corners[1].setTexCoord(u1, v0);
        corners[2].setTexCoord(u1, v1);
        corners[3].setTexCoord(u0, v1);
    }
}
