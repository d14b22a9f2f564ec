/*
 * Mutable bundle of route settings. name and size are fixed by the caller and cellSize is fixed at
 * 2.0. The public flags start at level 2, with skip on in both edit and play, rewind on only in
 * play, random themes on and the rest off.
 */
package app.control;

public class RouteOptions
{
    public final String name;
    public final int size;
    public final double cellSize;
    public boolean flagD;
    public String saveFileName;
    public int level;
    public boolean alternateMode;
    public boolean editSkip;
    public boolean editRewind;
    public boolean playSkip;
    public boolean playRewind;
    public boolean navigateTwin;
    public boolean randomThemes;

    public RouteOptions(final String name, final int size) {
        this.name = name;
        this.size = size;
        this.cellSize = 2.0;
        this.flagD = false;
        this.saveFileName = null;
        this.level = 2;
        this.alternateMode = false;
        this.editSkip = true;
        this.editRewind = false;
        this.playSkip = true;
        this.playRewind = true;
        this.navigateTwin = false;
        this.randomThemes = true;
    }
}
