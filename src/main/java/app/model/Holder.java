/*
 * Empty class that has only a no-argument constructor; ProbeList stores one reference per entry.
 */
package app.model;

public class Holder
{
    public Holder() {
    }
}
