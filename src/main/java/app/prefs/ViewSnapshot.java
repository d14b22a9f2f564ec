package app.prefs;

/**
 * Plain container for everything ViewPrefBundle loads and stores; every part is created here and
 * never replaced.
 */
public class ViewSnapshot {

  public final ZoomView outlook;
  public final MatrixList knuckle;
  public final LayerValue current;
  public final RequestList ensuing;
  public final LayerList history;
  public final GameRecord fashion;
  public final ThemeList curtain;

  public ViewSnapshot() {
    outlook = new ZoomView();
    knuckle = new MatrixList();
    current = new LayerValue();
    ensuing = new RequestList();
    history = new LayerList();
    fashion = new GameRecord();
    curtain = new ThemeList();
  }

}
