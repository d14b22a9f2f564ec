/*
 * Bundles the seven value objects that a ViewPrefBundle reads and writes; all are final and
 * created once, so loads fill them in place.
 */
package app.prefs;

public class ViewSnapshot {

  public final ZoomView camera;
  public final MatrixList matrices;
  public final LayerValue target;
  public final RequestList pending;
  public final LayerList completed;
  public final GameRecord record;
  public final ThemeList themes;

  public ViewSnapshot() {
    camera = new ZoomView();
    matrices = new MatrixList();
    target = new LayerValue();
    pending = new RequestList();
    completed = new LayerList();
    record = new GameRecord();
    themes = new ThemeList();
  }

}
