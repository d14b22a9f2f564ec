package app.model;

import app.util.ErrorReporter;
import geometry.Color2;
import geometry.ColorUtil;

/**
 * backup holds base values and forward holds overrides. Lookups check forward first.
 */
public class ValuePair
{
    public final ValueMap forward;
    public final ValueMap backup;

    public ValuePair() {
        this.forward = new ValueMap();
        this.backup = new ValueMap();
    }

    public void getInto(final String key, final Color2 color2) {
        if (this.forward.map.containsKey(key)) {
            color2.copyFrom(this.forward.map.get(key));
        }
        else if (this.backup.map.containsKey(key)) {
            color2.copyFrom(this.backup.map.get(key));
        }
        else {
            // A key missing from both maps is reported as a failure.
            ErrorReporter.fail();
            color2.copyFrom(this.backup.map.get(key));
        }
    }

    public boolean has(final String key) {
        return this.forward.map.containsKey(key);
    }

    /**
     * Clears only the overrides. Base values in backup are kept.
     */
    public void clearAll() {
        this.forward.clear();
    }

    /**
     * Copies only the overrides. This pair keeps its own backup.
     */
    public void copyFrom(final ValuePair valuePair) {
        this.forward.copyFrom(valuePair.forward);
    }

    /**
     * The key must already have a base value. A colour equal to the base by ARGB removes the
     * override, so forward only ever holds differences.
     */
    public void store(final String key, final Color2 color2) {
        if (!this.backup.map.containsKey(key)) {
            ErrorReporter.fail();
        }
        if (ColorUtil.toArgb(color2) == ColorUtil.toArgb(this.backup.map.get(key))) {
            this.forward.map.remove(key);
        }
        else {
            this.forward.put(key, color2);
        }
    }

    public void remove(final String key) {
        this.forward.map.remove(key);
    }
}
