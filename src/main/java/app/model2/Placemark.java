/*
 * Groups an Id, a Position and a Label, each of which may be null, and can report whether the
 * group is only partly filled.
 */
package app.model2;

public class Placemark
{
    // ---- [public] ----

    public Placemark(Id id, Position position, Label label)
    {
        this.id = id;
        this.position = position;
        this.label = label;
    }

    /**
     * Returns true only when one or two of the three parts are null; all three null or all three
     * present both give false.
     */
    public boolean hasMissingPart()
    {
        if (id == null && position == null && label == null) {
            return false;
        }

        if (id == null || position == null || label == null) {
            return true;
        }

        return false;
    }

    // ---------------- model data ----------------

    public final Id id;
    public final Position position;
    public final Label label;
}
