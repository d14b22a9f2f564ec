/*
 * Holds a 3x4 matrix as twelve doubles, written comma-separated in the order of its values array.
 * Reading resets to identity, then requires exactly twelve parts and rejects NaN, reporting either
 * problem through ErrorReporter.fail.
 */
package app.xml;

import app.util.ErrorReporter;
import geometry.Matrix34;

public class Matrix3x4Node extends TextNode
{
    // ---- [public] ----

    public Matrix3x4Node(String tag)
    {
        super(tag);
    }

    @Override
    public void reset()
    {
        matrix.setIdentity();
    }

    @Override
    protected void writeValue(StringBuilder dst)
    {
        // Commas go only between values, so the text has 11 commas and no trailing one.
        for(int i = 0 ; i < 12 ; ++i) {
            {
                dst.append(matrix.values[i]);
            }
            if (i != (12 - 1)) {
                dst.append(",");
            }
        }
    }

    @Override
    protected void readValue(String src)
    {
        // Resetting first means that reading starts from the identity matrix.
        reset();
        String[] parts = src.split(",");
        if (parts.length != 12) {
            ErrorReporter.fail();
        }

        for(int i = 0 ; i < 12 ; ++i) {
            // parseDouble throws NumberFormatException on malformed text, which TextNode.parseAt
            // does not catch.
            double d = Double.parseDouble(parts[i]);
            if (Double.isNaN(d)) {
                ErrorReporter.fail();
            }
            matrix.values[i] = d;
        }
    }

    public void getMatrix(Matrix34 dst)
    {
        dst.copyFrom(matrix);
    }

    public void setMatrix(Matrix34 src)
    {
        matrix.copyFrom(src);
    }

    private final Matrix34 matrix = new Matrix34();
}
