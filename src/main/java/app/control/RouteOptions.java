package app.control;

public class RouteOptions
{
    public final String name;
    public final int id;
    public final double zoomLimit;
    public boolean flagD;
    public String label;
    public int level;
    public boolean flagG;
    public boolean flagH;
    public boolean flagI;
    public boolean flagJ;
    public boolean flagK;
    public boolean flagL;
    public boolean flagM;

    public RouteOptions(final String name, final int id) {
        this.name = name;
        this.id = id;
        this.zoomLimit = 2.0;
        this.flagD = false;
        this.label = null;
        this.level = 2;
        this.flagG = false;
        this.flagH = true;
        this.flagI = false;
        this.flagJ = true;
        this.flagK = true;
        this.flagL = false;
        this.flagM = true;
    }
}
