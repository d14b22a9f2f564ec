/*
 * Texture configuration base. addLabel stores a Token under the Zp key for a 2048 × 2048 sheet
 * whose region runs from (0, 0) to (2047, 2047), carrying the given text.
 */
package app.cube;

import atlas.model.Token;
import app.control.ConfigStore;
import app.puzzle.GameContext;

public class TextureBase extends ConfigStore
{
protected static final int TEX_SCALE = 2048;

// region spanning the whole texture sheet
protected void addLabel(final GameContext context, final String text)
{
objectValues.put("Zp",
   new Token(TEX_SCALE, TEX_SCALE, 0, 0,
      TEX_SCALE - 1, TEX_SCALE - 1, text));
}
}
