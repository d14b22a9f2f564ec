/*
 * Implemented by view holders notified when an item drag starts and ends.
 */
package app.swipe;

public interface DragStateListener
{
    void onDragStarted();
    void onDragEnded();
}
