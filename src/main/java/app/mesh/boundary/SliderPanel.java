/*
 * Face label set that puts the text SLIDER on all six faces.
 */
package app.mesh.boundary;

import app.puzzle.GameContext;

public class SliderPanel extends FaceLabelSet
{
    public SliderPanel(GameContext shape)
    {
        addFaces(shape, "SLIDER");
    }
}
