/*
 * Persists one TimingEntry as five child nodes: dateTime, duration, isDirect, touching and
 * verified. loadValue copies every node into the entry, and storeValue resets the group and then
 * writes every field back.
 */
package app.prefs;

import app.xml.BoolNode;
import app.xml.DoubleNode;
import app.xml.GroupNode;
import app.xml.LongNode;
import app.xml.Point;

public class TimingPref extends GroupNode {
  
  public final LongNode dateTime;
  public final DoubleNode duration;
  public final BoolNode direct;
  public final Point touching;
  public final BoolNode verified;

  public TimingPref(String tag) {
    super(tag, false);
    dateTime = new LongNode("dateTime");
    addChild(dateTime);
    duration = new DoubleNode("duration");
    addChild(duration);
    // The direct field is stored under the tag isDirect.
    direct = new BoolNode("isDirect");
    addChild(direct);
    touching = new Point("touching");
    addChild(touching);
    verified = new BoolNode("verified");
    addChild(verified);
    reset();
  }
  
  public void loadValue(TimingEntry value) {
    value.dateTime = dateTime.getValue();
    value.duration = duration.getValue();
    value.direct = direct.getValue();
    // touching is final in TimingEntry, so the point is copied into it rather than assigned.
    touching.copyTo(value.touching);
    value.verified = verified.getValue();
  }
  
  public void storeValue(TimingEntry value) {
    reset();
    dateTime.setValue(value.dateTime);
    duration.setValue(value.duration);
    direct.setValue(value.direct);
    touching.copyFrom(value.touching);
    verified.setValue(value.verified);
  }

}
