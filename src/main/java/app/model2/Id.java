/*
 * Holds one int in a public final field set by the constructor.
 */
package app.model2;

public class Id
{
    // ---- [public] ----

    public Id(int value)
    {
        this.value = value;
    }

    // ---------------- model data ----------------

    public final int value;
}
