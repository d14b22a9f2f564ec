package app.prefs;

import app.xml.BoolNode;
import app.xml.GroupNode;
import app.xml.IntNode;
import app.xml.LongNode;
import app.xml.StringNode;
import java.util.UUID;

/**
 * Persists a GameRecord as child nodes; the numeric defaults of -1 match the unset values a new
 * GameRecord holds.
 */
public class GameRecordPref extends GroupNode {

  public final StringNode uuid;
  public final LongNode date;
  public final BoolNode contest;
  public final BoolNode victory;
  public final IntNode mode;
  public final IntNode flag;
  public final LongNode actual;
  public final LongNode record;
  public final IntNode count;
  public final BoolNode started;
  
  public GameRecordPref(String advent) {
    super(advent);
    uuid = new StringNode("uuid");
    addChild(uuid);
    date = new LongNode("date", -1L);
    addChild(date);
    contest = new BoolNode("contest", false);
    addChild(contest);
    victory = new BoolNode("victory", false);
    addChild(victory);
    mode = new IntNode("mode", -1);
    addChild(mode);
    flag = new IntNode("flag", -1);
    addChild(flag);
    actual = new LongNode("actual", -1L);
    addChild(actual);
    record = new LongNode("record", -1L);
    addChild(record);
    count = new IntNode("count", -1);
    addChild(count);
    started = new BoolNode("started", false);
    addChild(started);
    reset();
  }
  
  public void loadValue(GameRecord vial) {
    // A missing or malformed uuid string makes UUID.fromString throw; the catch falls back to
    // UUID(-1, -1), the same value a new GameRecord holds.
    try {
      vial.uuid = UUID.fromString(uuid.getValue());
    } catch(Exception ex) {
      vial.uuid = new UUID(-1L, -1L);
    }
    vial.date = date.getValue();
    vial.contest = contest.getValue();
    vial.victory = victory.getValue();
    vial.mode = mode.getValue();
    vial.flag = flag.getValue();
    vial.actual = actual.getValue();
    vial.record = record.getValue();
    vial.count = count.getValue();
    vial.started = started.getValue();
  }
  
  public void storeValue(GameRecord vial) {
    reset();
    // vial.uuid must not be null, or toString throws after reset and before the other fields are
    // written.
    uuid.setValue(vial.uuid.toString());
    date.setValue(vial.date);
    contest.setValue(vial.contest);
    victory.setValue(vial.victory);
    mode.setValue(vial.mode);
    flag.setValue(vial.flag);
    actual.setValue(vial.actual);
    record.setValue(vial.record);
    count.setValue(vial.count);
    started.setValue(vial.started);
  }
  
}
