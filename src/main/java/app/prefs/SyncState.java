/*
 * Carries colors, image tags and paint tags between a Graph and the persisted lists: saveTo pushes
 * them into the graph's colors, themes and paints, and loadFrom pulls them back.
 */
package app.prefs;

import app.control.Graph;

public class SyncState {
  
  public final PaletteStore palettes;
  public final TagStore imageTags;
  public final TagStore paintTags;
  
  public SyncState() {
    palettes = new PaletteStore();
    imageTags = new TagStore();
    paintTags = new TagStore();
  }
  
  public void clearAll() {
    palettes.palettes.clear();
    imageTags.tags.clear();
    paintTags.tags.clear();
  }
  
  public void saveTo(Graph graph) {
    // The three targets are cleared here and again inside each applyTo, so no earlier graph values
    // remain after a save.
    graph.colors.clearAll();
    graph.themes.resetAll();
    graph.paints.resetAll();
    palettes.applyTo(graph.colors);
    imageTags.applyTo(graph.themes);
    paintTags.applyTo(graph.paints);
  }
  
  public void loadFrom(Graph graph) {
    palettes.palettes.clear();
    imageTags.tags.clear();
    paintTags.tags.clear();
    palettes.readFrom(graph.colors);
    imageTags.readFrom(graph.themes);
    paintTags.readFrom(graph.paints);
  }

}
