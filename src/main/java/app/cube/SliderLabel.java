/*
 * Texture that places a single SLIDER label over the whole Zp sheet through addLabel.
 */
package app.cube;

import app.puzzle.GameContext;

public class SliderLabel extends TextureBase
{
public SliderLabel(final GameContext context)
{
addLabel(context, "SLIDER");
}
}
