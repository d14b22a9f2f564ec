/*
 * Holds one zoom factor and applies it through the owner's onZoom when run, which clamps the
 * scale; a null owner does nothing.
 */
package app.control;

public class ZoomTask implements Runnable
{
    private final MapController owner;
    private final double factor;

    public ZoomTask(final MapController owner, final double factor) {
        this.owner = owner;
        this.factor = factor;
    }

    @Override
    public void run() {
        if (this.owner == null) {
            return;
        }
        this.owner.onZoom(this.factor);
    }
}
