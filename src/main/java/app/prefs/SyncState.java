package app.prefs;

import app.control.Graph;

public class SyncState {
  
  public final PaletteStore palettes;
  public final TagStore layerTags;
  public final TagStore themeTags;
  
  public SyncState() {
    palettes = new PaletteStore();
    layerTags = new TagStore();
    themeTags = new TagStore();
  }
  
  public void clearAll() {
    palettes.palettes.clear();
    layerTags.tags.clear();
    themeTags.tags.clear();
  }
  
  /**
   * Each graph target is cleared or reset before the matching store writes into it.
   */
  public void saveTo(Graph graph) {
    graph.colors.clearAll();
    graph.themes.resetAll();
    graph.paints.resetAll();
    palettes.applyTo(graph.colors);
    layerTags.applyTo(graph.themes);
    themeTags.applyTo(graph.paints);
  }
  
  /**
   * Lists are emptied first; readFrom then rebuilds each one from the graph.
   */
  public void loadFrom(Graph graph) {
    palettes.palettes.clear();
    layerTags.tags.clear();
    themeTags.tags.clear();
    palettes.readFrom(graph.colors);
    layerTags.readFrom(graph.themes);
    themeTags.readFrom(graph.paints);
  }

}
