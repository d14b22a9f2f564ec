/*
 * Textured shader program that samples its atlas from texture unit 2.
 */
package magic.mobot.gles;

public class OverlayProgram
extends TexturedProgram
{
    public OverlayProgram()
    {
        super(2);
    }
}
