/*
 * Raw per-token metrics in pixels, as read from a token element.
 */
package atlas.model;

public class TokenRecord {
    public String name;
    public int width, height;
    public int left, right, bottom, top;
}
