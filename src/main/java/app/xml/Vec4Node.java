/*
 * Holds one color as four floats written as "red,green,blue,alpha" through Float.toString, for
 * example "1.0,0.5,0.0,1.0". Reading resets the color first and ignores text that does not split
 * into exactly four parts.
 */
package app.xml;

import geometry.Color2;

public class Vec4Node extends TextNode
{
    // ---- [public] ----

    public Vec4Node(String tag)
    {
        super(tag);
    }

    @Override
    public void reset()
    {
        vec.reset();
    }

    @Override
    protected void writeValue(StringBuilder dst)
    {
        // note: decimal point is '.'
        {
            dst.append(vec.red);
        }
        dst.append(",");
        {
            dst.append(vec.green);
        }
        dst.append(",");
        {
            dst.append(vec.blue);
        }
        dst.append(",");
        {
            dst.append(vec.alpha);
        }
    }

    @Override
    protected void readValue(String src)
    {
        reset();
        String[] parts = src.split(",");
        if (parts.length != 4) {
            // don't leak garbage out of a node that failed to parse.
            return;
        }
        // parseFloat ignores surrounding whitespace and rounds to float precision, so a long
        // decimal reads back as the nearest float.
        vec.red = Float.parseFloat(parts[0]);
        vec.green = Float.parseFloat(parts[1]);
        vec.blue = Float.parseFloat(parts[2]);
        vec.alpha = Float.parseFloat(parts[3]);
    }

    public void getVec(Color2 dst)
    {
        dst.copyFrom(vec);
    }

    public void setVec(Color2 src)
    {
        vec.copyFrom(src);
    }

    private final Color2 vec = new Color2();
}
