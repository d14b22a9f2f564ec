/*
 * Plain data for one glyph: its label, advance, bearings, vertical extent and u/v texture range.
 */
package atlas.model;

/**
 * One glyph of an alphabet atlas: logical metrics and texture coordinates.
 */
public class Glyph {
    public String label;
    public double advance, leftBearing, rightBearing;
    public double top, bottom;
    public double u0, u1, v0, v1;
}
