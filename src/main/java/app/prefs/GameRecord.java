/*
 * Mutable record of one game's state; the constructor marks every field unset with -1, false or an
 * all-ones UUID.
 */
package app.prefs;

import java.util.UUID;

public class GameRecord {

  public UUID uuid;
  public long date;
  public boolean recording;
  public boolean finished;
  public int mode;
  public int phase;
  public long timerElapsed;
  public long elapsedTime;
  public int count;
  public boolean started;
  
  public GameRecord() {
    // GameRecordPref falls back to this same all-ones UUID when a stored uuid cannot be parsed.
    uuid = new UUID(-1L, -1L);
    date = -1L;
    recording = false;
    finished = false;
    mode = -1;
    phase = -1;
    timerElapsed = -1L;
    elapsedTime = -1L;
    count = -1;
    started = false;
  }
  
}
