/*
 * Captures one touch-move position and passes it to the owner's onTouchMove when run, where only
 * the gesture target changes; a null owner does nothing.
 */
package app.control;

public class PointerMoveTask implements Runnable
{
    private final MapController owner;
    private final float x;
    private final float y;

    public PointerMoveTask(final MapController owner, final float x, final float y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        if (this.owner == null) {
            return;
        }
        this.owner.onTouchMove(this.x, this.y);
    }
}
