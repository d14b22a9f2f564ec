/*
 * Texture that places a single CENTER label over the whole Zp sheet through addLabel.
 */
package app.cube;

import app.puzzle.GameContext;

public class CenterLabel extends TextureBase
{
public CenterLabel(final GameContext context)
{
addLabel(context, "CENTER");
}
}
