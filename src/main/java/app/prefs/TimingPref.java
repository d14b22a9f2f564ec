package app.prefs;

import app.xml.BoolNode;
import app.xml.DoubleNode;
import app.xml.GroupNode;
import app.xml.LongNode;
import app.xml.Point;

/**
 * One timed request: a date, a duration, two flags and a touched Vec3i.
 */
public class TimingPref extends GroupNode {
  
  public final LongNode dateTime;
  public final DoubleNode duration;
  public final BoolNode direct;
  public final Point touching;
  public final BoolNode verified;

  public TimingPref(String advent) {
    super(advent, false);
    dateTime = new LongNode("dateTime");
    addChild(dateTime);
    duration = new DoubleNode("duration");
    addChild(duration);
    // Stored under the name isDirect while the Java field is direct.
    direct = new BoolNode("isDirect");
    addChild(direct);
    touching = new Point("touching");
    addChild(touching);
    verified = new BoolNode("verified");
    addChild(verified);
    reset();
  }
  
  public void loadValue(TimingEntry vial) {
    vial.dateTime = dateTime.getValue();
    vial.duration = duration.getValue();
    vial.direct = direct.getValue();
    // touching is final in TimingEntry, so it is filled in place.
    touching.copyTo(vial.touching);
    vial.verified = verified.getValue();
  }
  
  public void storeValue(TimingEntry vial) {
    reset();
    dateTime.setValue(vial.dateTime);
    duration.setValue(vial.duration);
    direct.setValue(vial.direct);
    touching.copyFrom(vial.touching);
    verified.setValue(vial.verified);
  }

}
