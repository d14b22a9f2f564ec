package app.control;

import app.model.ChoiceMap;
import app.model.ValuePair;
import geometry.Color2;
import java.util.HashMap;

/**
 * Holds node values, links and tags. These fields are final, so clearing and merging change their
 * contents, never the objects themselves.
 */
public abstract class Graph {
    public final ValuePair nodes;
    public final ChoiceMap links;
    public final ChoiceMap tags;

    protected Graph(Stub stub) {
        nodes = new ValuePair();
        links = new ChoiceMap();
        tags = new ChoiceMap();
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
        nodes.getInto(name, buffer);
        target.put(key, buffer);
    }

    /**
     * Resets the nodes, links and tags.
     */
    public void clearAll() {
        this.nodes.clearAll();
        this.links.resetAll();
        this.tags.resetAll();
    }

    
    /**
     * Copies nodes, links and tags from the source.
     * @param source Source to copy
     */
    public void mergeFrom(Graph source) {
        this.nodes.copyFrom(source.nodes);
        this.links.copyFrom(source.links);
        this.tags.copyFrom(source.tags);
    }
}
