package app.prefs;

import java.util.UUID;

public class GameRecord {

  public UUID uuid;
  public long date;
  public boolean contest;
  public boolean victory;
  public int mode;
  public int flag;
  public long actual;
  public long record;
  public int count;
  public boolean started;
  
  /**
   * Unset values: -1 for numbers, UUID(-1, -1) for uuid, false for flags.
   */
  public GameRecord() {
    uuid = new UUID(-1L, -1L);
    date = -1L;
    contest = false;
    victory = false;
    mode = -1;
    flag = -1;
    actual = -1L;
    record = -1L;
    count = -1;
    started = false;
  }
  
}
