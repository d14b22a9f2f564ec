/*
 * Runnable that, when run, passes its stored flag to the owner's setActive, which resumes or
 * pauses the view's timer; a null owner does nothing.
 */
package app.control;

public class ActiveTask implements Runnable
{
    private final MapController owner;
    private final boolean pending;

    public ActiveTask(final MapController owner, final boolean pending) {
        this.owner = owner;
        this.pending = pending;
    }

    @Override
    public void run() {
        if (this.owner == null) {
            return;
        }
        this.owner.setActive(this.pending);
    }
}
