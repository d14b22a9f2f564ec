/*
 * A named, ordered list of integer pixel points read from a hedge element.
 */
package atlas.model;

import geometry.Vec2i;
import java.util.ArrayList;

public class Hedge {
    public String name;
    public final ArrayList<Vec2i> points = new ArrayList<Vec2i>();
}
