/*
 * Face label set that puts the text CENTER on all six faces.
 */
package app.mesh.boundary;

import app.puzzle.GameContext;

public class CenterPanel extends FaceLabelSet
{
    public CenterPanel(GameContext shape)
    {
        addFaces(shape, "CENTER");
    }
}
