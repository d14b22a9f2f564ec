/*
 * One timing record: date, duration, two flags and a Vec3i filled in place.
 */
package app.prefs;

import geometry.Vec3i;

public class TimingEntry {
  
  public long dateTime;
  public double duration;
  public boolean direct;
  public boolean verified;
  public final Vec3i touching;
  
  public TimingEntry() {
    touching = new Vec3i();
  }
  
}
