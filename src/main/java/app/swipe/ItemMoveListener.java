package app.swipe;

public interface ItemMoveListener
{
    /**
     * Called from ReorderTouchCallback.onMove only when both holders have the same view type.
     */
    void onItemMoved( int fromPosition, int toPosition );
}
