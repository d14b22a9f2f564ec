/*
 * Textured shader program that samples its atlas from texture unit 0.
 */
package magic.mobot.gles;

public class BackgroundProgram
extends TexturedProgram
{
    public BackgroundProgram()
    {
        super(0);
    }
}
