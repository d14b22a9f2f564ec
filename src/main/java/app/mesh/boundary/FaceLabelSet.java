/*
 * Abstract config store for face labels: addFaces puts one Token for each cube face into
 * objectValues.
 */
package app.mesh.boundary;

import app.control.ConfigStore;
import app.puzzle.GameContext;
import atlas.model.Token;

public abstract class FaceLabelSet extends ConfigStore
{
    protected void addFaces(GameContext shape, String text)
    {
        int width  = 2048;
        int height = 2048;
        // The six keys are the face keys that CubeCellBuilder uses in each cell's tile map, and
        // every Token carries the same text.
        objectValues.put("Xp", new Token(width, height,    0,    0, 681,  681, text));
        objectValues.put("Xn", new Token(width, height,  682,    0, 1363,  681, text));
        objectValues.put("Yp", new Token(width, height,    0,  682, 681, 1363, text));
        objectValues.put("Yn", new Token(width, height,  682,  682, 1363, 1363, text));
        objectValues.put("Zp", new Token(width, height,    0, 1364, 681, 2045, text));
        objectValues.put("Zn", new Token(width, height,  682, 1364, 1363, 2045, text));
    }
}
