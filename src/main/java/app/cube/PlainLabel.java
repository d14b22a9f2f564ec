/*
 * Texture configuration whose constructor adds no label at all.
 */
package app.cube;

import app.puzzle.GameContext;

public class PlainLabel extends TextureBase
{
public PlainLabel(final GameContext context)
{
}
}
