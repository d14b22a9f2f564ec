/*
 * Plain holder; the constructor only copies the three values into public mutable fields.
 */
package atlas.model;

/**
 * Slot count, alignment code and style code of a TokenLayout.
 */
public class LayoutConfig {
    public int size;
    public int alignMode, styleMode;

    public LayoutConfig(int size, int alignMode, int styleMode) {
        this.size = size;
        this.alignMode = alignMode;
        this.styleMode = styleMode;
    }
}
