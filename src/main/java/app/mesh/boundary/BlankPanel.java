/*
 * Face label set whose constructor adds no face tokens at all.
 */
package app.mesh.boundary;

import app.puzzle.GameContext;

public class BlankPanel extends FaceLabelSet
{
    public BlankPanel(GameContext shape)
    {
    }
}
