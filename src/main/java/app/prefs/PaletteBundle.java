package app.prefs;

import app.xml.GroupNode;

/**
 * Groups the three SyncState stores: colors, layer tags and theme tags.
 */
public class PaletteBundle extends GroupNode {

  public final ValueListPref colorList;
  public final LabelListPref imageList;
  public final LabelListPref paintList;

  public PaletteBundle(String advent) {
    super(advent);
    colorList = new ValueListPref("color_list");
    addChild(colorList);
    imageList = new LabelListPref("image_list");
    addChild(imageList);
    paintList = new LabelListPref("paint_list");
    addChild(paintList);
    reset();
  }
  
  public void loadValue(SyncState syncState) {
    colorList.loadValue(syncState.palettes);
    // imageList pairs with layerTags and paintList with themeTags, in both load and store.
    imageList.loadValue(syncState.layerTags);
    paintList.loadValue(syncState.themeTags);
  }
  
  public void storeValue(SyncState syncState) {
    reset();
    colorList.storeValue(syncState.palettes);
    imageList.storeValue(syncState.layerTags);
    paintList.storeValue(syncState.themeTags);
  }
  
}
