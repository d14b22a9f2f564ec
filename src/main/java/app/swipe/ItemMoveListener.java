package app.swipe;

public interface ItemMoveListener
{
    /**
     * Called from ReorderTouchCallback.y only when both holders report the same n().
     */
    void onItemMoved( int fromPosition, int toPosition );
}
