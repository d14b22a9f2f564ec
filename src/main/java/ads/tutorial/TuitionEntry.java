package ads.tutorial;

/**
 * Information about a tutorial that the user can click to learn how to play.
 */
public class TuitionEntry {

    public final Class activityClass;
    public final String title;
    /**
     * False until the tutorial is marked done or loaded as completed from saved status.
     */
    public boolean completed;

    public TuitionEntry(Class activityClass, String title) {

        this.activityClass = activityClass;
        this.title = title;
        this.completed = false;
    }
}
