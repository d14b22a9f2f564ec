package app.prefs;

import app.xml.GroupNode;

/**
 * Groups the three SyncState stores: colors, image tags and paint tags.
 */
public class PaletteBundle extends GroupNode {

  public final ValueListPref colorList;
  public final LabelListPref imageList;
  public final LabelListPref paintList;

  public PaletteBundle(String tag) {
    super(tag);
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
    // imageList pairs with imageTags and paintList with paintTags, in both load and store.
    imageList.loadValue(syncState.imageTags);
    paintList.loadValue(syncState.paintTags);
  }
  
  public void storeValue(SyncState syncState) {
    reset();
    colorList.storeValue(syncState.palettes);
    imageList.storeValue(syncState.imageTags);
    paintList.storeValue(syncState.paintTags);
  }
  
}
