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
  public final BoolNode recording;
  public final BoolNode finished;
  public final IntNode mode;
  public final IntNode phase;
  public final LongNode timerElapsed;
  public final LongNode elapsedTime;
  public final IntNode count;
  public final BoolNode started;
  
  public GameRecordPref(String advent) {
    super(advent);
    uuid = new StringNode("uuid");
    addChild(uuid);
    date = new LongNode("date", -1L);
    addChild(date);
    recording = new BoolNode("contest", false);
    addChild(recording);
    finished = new BoolNode("victory", false);
    addChild(finished);
    mode = new IntNode("mode", -1);
    addChild(mode);
    phase = new IntNode("flag", -1);
    addChild(phase);
    timerElapsed = new LongNode("actual", -1L);
    addChild(timerElapsed);
    elapsedTime = new LongNode("record", -1L);
    addChild(elapsedTime);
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
    vial.recording = recording.getValue();
    vial.finished = finished.getValue();
    vial.mode = mode.getValue();
    vial.phase = phase.getValue();
    vial.timerElapsed = timerElapsed.getValue();
    vial.elapsedTime = elapsedTime.getValue();
    vial.count = count.getValue();
    vial.started = started.getValue();
  }
  
  public void storeValue(GameRecord vial) {
    reset();
    // vial.uuid must not be null, or toString throws after reset and before the other fields are
    // written.
    uuid.setValue(vial.uuid.toString());
    date.setValue(vial.date);
    recording.setValue(vial.recording);
    finished.setValue(vial.finished);
    mode.setValue(vial.mode);
    phase.setValue(vial.phase);
    timerElapsed.setValue(vial.timerElapsed);
    elapsedTime.setValue(vial.elapsedTime);
    count.setValue(vial.count);
    started.setValue(vial.started);
  }
  
}
