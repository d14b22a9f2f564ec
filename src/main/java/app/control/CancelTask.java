package app.control;

/**
 * Runs owner.undo(). Unlike the other tasks, it requires a non-null owner.
 */
public class CancelTask implements Runnable
{
    private final MapController owner;

    public CancelTask(final MapController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.undo();
    }
}
