/*
 * Captures one touch-up position and passes it to the owner's onTouchUp when run, where a
 * navigation drag is committed; a null owner does nothing.
 */
package app.control;

public class PointerUpTask implements Runnable
{
    private final MapController owner;
    private final float x;
    private final float y;

    public PointerUpTask(final MapController owner, final float x, final float y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        if (this.owner == null) {
            return;
        }
        this.owner.onTouchUp(this.x, this.y);
    }
}
