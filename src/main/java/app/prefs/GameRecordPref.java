/*
 * Persists a GameRecord as ten child nodes, one per field: loadValue copies node values into the
 * record, and storeValue resets the group and writes the record back. Several tags differ from the
 * field names, and renaming a tag changes the name its value is stored under. The defaults given
 * to the numeric and boolean nodes match the unset values in GameRecord's constructor.
 */
package app.prefs;

import app.xml.BoolNode;
import app.xml.GroupNode;
import app.xml.IntNode;
import app.xml.LongNode;
import app.xml.StringNode;
import java.util.UUID;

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
  
  public GameRecordPref(String tag) {
    super(tag);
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
    // phase is stored under the tag flag, and timerElapsed and elapsedTime below are stored under
    // actual and record.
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
  
  public void loadValue(GameRecord value) {
    // A null or malformed string makes UUID.fromString throw; the catch substitutes the all-ones
    // UUID that GameRecord uses for unset, so the remaining fields still load.
    try {
      value.uuid = UUID.fromString(uuid.getValue());
    } catch(Exception ex) {
      value.uuid = new UUID(-1L, -1L);
    }
    value.date = date.getValue();
    value.recording = recording.getValue();
    value.finished = finished.getValue();
    value.mode = mode.getValue();
    value.phase = phase.getValue();
    value.timerElapsed = timerElapsed.getValue();
    value.elapsedTime = elapsedTime.getValue();
    value.count = count.getValue();
    value.started = started.getValue();
  }
  
  public void storeValue(GameRecord value) {
    reset();
    // value.uuid must not be null, or toString throws after reset and before the other fields are
    // written.
    uuid.setValue(value.uuid.toString());
    date.setValue(value.date);
    recording.setValue(value.recording);
    finished.setValue(value.finished);
    mode.setValue(value.mode);
    phase.setValue(value.phase);
    timerElapsed.setValue(value.timerElapsed);
    elapsedTime.setValue(value.elapsedTime);
    count.setValue(value.count);
    started.setValue(value.started);
  }
  
}
