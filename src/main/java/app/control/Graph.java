package app.control;

import app.model.ChoiceMap;
import app.model.ValuePair;
import geometry.Color2;
import java.util.HashMap;

/**
 * Holds a palette's colours, picture themes and paints. These fields are final, so clearing and
 * merging change their contents, never the objects themselves.
 */
public abstract class Graph {
    public final ValuePair colors;
    public final ChoiceMap themes;
    public final ChoiceMap paints;

    protected Graph(Stub stub) {
        colors = new ValuePair();
        themes = new ChoiceMap();
        paints = new ChoiceMap();
    }

    /**
     * Reads the named entry into a new Color2 and stores it in the map.
     * @param name Entry name to retrieve
     * @param key Map key to store the value under
     * @param target Destination map
     */
    public void addEntry
    (String name, String key, HashMap<String, Color2> target) {
        // A new color is made on every call, so map values are never shared between keys.
        Color2 buffer = new Color2();
        colors.getInto(name, buffer);
        target.put(key, buffer);
    }

    /**
     * Resets the colors, themes and paints.
     */
    public void clearAll() {
        this.colors.clearAll();
        this.themes.resetAll();
        this.paints.resetAll();
    }

    
    /**
     * Copies colors, themes and paints from the source.
     * @param source Source to copy
     */
    public void mergeFrom(Graph source) {
        this.colors.copyFrom(source.colors);
        this.themes.copyFrom(source.themes);
        this.paints.copyFrom(source.paints);
    }
}
