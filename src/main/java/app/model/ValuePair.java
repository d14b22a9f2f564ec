package app.model;

import app.util.ErrorReporter;
import geometry.Color2;
import geometry.ColorUtil;

/**
 * defaults holds base values and overrides holds changed ones. Lookups check overrides first.
 */
public class ValuePair
{
    public final ValueMap overrides;
    public final ValueMap defaults;

    public ValuePair() {
        this.overrides = new ValueMap();
        this.defaults = new ValueMap();
    }

    public void getInto(final String key, final Color2 color2) {
        if (this.overrides.map.containsKey(key)) {
            color2.copyFrom(this.overrides.map.get(key));
        }
        else if (this.defaults.map.containsKey(key)) {
            color2.copyFrom(this.defaults.map.get(key));
        }
        else {
            // A key missing from both maps is reported as a failure.
            ErrorReporter.fail();
            color2.copyFrom(this.defaults.map.get(key));
        }
    }

    public boolean has(final String key) {
        return this.overrides.map.containsKey(key);
    }

    /**
     * Clears only the overrides. Base values in defaults are kept.
     */
    public void clearAll() {
        this.overrides.clear();
    }

    /**
     * Copies only the overrides. This pair keeps its own defaults.
     */
    public void copyFrom(final ValuePair valuePair) {
        this.overrides.copyFrom(valuePair.overrides);
    }

    /**
     * The key must already have a base value. A colour equal to the base by ARGB removes the
     * override, so overrides only ever holds differences.
     */
    public void store(final String key, final Color2 color2) {
        if (!this.defaults.map.containsKey(key)) {
            ErrorReporter.fail();
        }
        if (ColorUtil.toArgb(color2) == ColorUtil.toArgb(this.defaults.map.get(key))) {
            this.overrides.map.remove(key);
        }
        else {
            this.overrides.put(key, color2);
        }
    }

    public void remove(final String key) {
        this.overrides.map.remove(key);
    }
}
