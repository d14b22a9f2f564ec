/*
 * Holds one String in a public final field set by the constructor; null is accepted as well.
 */
package app.model2;

public class Label
{
    // ---- [public] ----

    public Label(String text)
    {
        this.text = text;
    }

    // ---------------- model data ----------------

    public final String text;
}
