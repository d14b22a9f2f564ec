/*
 * Map from keys to colours. put stores a new Color2 built from the given one, while copyFrom
 * shares the other map's Color2 instances.
 */
package app.model;

import geometry.Color2;

import java.util.HashMap;

public class ValueMap
{
    public final HashMap<String, Color2> map;

    public ValueMap() {
        this.map = new HashMap<String, Color2>();
    }

    public void clear() {
        this.map.clear();
    }

    public void put(final String key, final Color2 color2) {
        this.map.put(key, new Color2(color2));
    }

    public void copyFrom(final ValueMap valueMap) {
        this.map.clear();
        this.map.putAll(valueMap.map);
    }
}
