/*
 * Moves key/tag pairs between a list and a ChoiceMap's choice sets: applyTo resets the map, then
 * sets or clears the current choice of each listed key, and readFrom rebuilds the list from every
 * set.
 */
package app.prefs;

import app.model.ChoiceMap;
import app.model.ChoiceSet;
import app.util.ErrorReporter;
import java.util.ArrayList;
import java.util.Map;

public class TagStore {

  public final ArrayList<TagValue> tags;

  public TagStore() {
    tags = new ArrayList<TagValue>();
  }
  
  public void applyTo(ChoiceMap choices) {
    choices.resetAll();
    for(TagValue entry : tags) {
      // Entries whose key has no choice set in the map are ignored.
      if(!choices.choiceSets.containsKey(entry.key)) continue;
      // An empty tag clears the current choice, matching the empty tag readFrom writes for a set
      // with no current choice.
      if(entry.tag.isEmpty())
        choices.choiceSets.get(entry.key).clearCurrent();
      else
        choices.choiceSets.get(entry.key).setCurrent(entry.tag);
    }
  }
  
  public void readFrom(ChoiceMap choices) {
    tags.clear();
    int cap = choices.choiceSets.size();
    tags.ensureCapacity(cap);
    for(Map.Entry<String, ChoiceSet> entry : 
      choices.choiceSets.entrySet()) 
    {
      String key = entry.getKey();
      // Each key's current choice value is kept as its tag; a key with none keeps an empty tag.
      String value = entry.getValue().hasCurrent() ? entry.getValue().getValue() : "";
      TagValue insert = new TagValue();
      insert.key = key;
      insert.tag = value;
      tags.add(insert);
    }
    // A list size that differs from the map size read before the loop is reported through
    // ErrorReporter.fail.
    if(tags.size() != cap)
      ErrorReporter.fail();
  }

}
