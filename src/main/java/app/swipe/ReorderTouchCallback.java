package app.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * onMove always returns false, so any reordering effect comes only from the listener call.
 */
public class ReorderTouchCallback extends ItemTouchHelper.Callback
{
    private final ItemMoveListener listener;

    public ReorderTouchCallback( ItemMoveListener listener )
    {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        // Drag up and down (3), swipe towards the end (32)
        return ItemTouchHelper.Callback.makeMovementFlags(3, 32);
    }

    @Override
    public boolean isLongPressDragEnabled()
    {
        // We need the hold-n-drag functionality
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled()
    {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target)
    {
        // Holders with different view types are ignored, and the listener is not called.
        if( source.getItemViewType() != target.getItemViewType() )
        {
            return false;
        }

        // The result is false even after the listener has been notified.
        listener.onItemMoved( source.getAdapterPosition(), target.getAdapterPosition() );

        return false;
    }

    @Override
    public void onSwiped( RecyclerView.ViewHolder viewHolder, int direction )
    {
    }

    // This method is invoked when a drag (or a swipe) starts
    @Override
    public void onSelectedChanged( RecyclerView.ViewHolder viewHolder, int actionState )
    {
        // Every non-zero state notifies, swipes included. The notice is sent before super.onSelectedChanged runs.
        if( actionState != 0 )
        {
            if( viewHolder instanceof DragStateListener )
            {
                DragStateListener dragStateListener = (DragStateListener) viewHolder;

                dragStateListener.onDragStarted();
            }

        }

        super.onSelectedChanged( viewHolder, actionState );

        return;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
    {
        // Action state 1: swiping
        if( actionState == 1 )
        {
            // The fade grows with distance. With dX = 270 and width = 1080, alpha = 1 − 0.25 =
            // 0.75. When dX equals the width, alpha is 0.
            float alpha = 1 - (Math.abs( dX ) / viewHolder.itemView.getWidth());

            viewHolder.itemView.setAlpha( alpha );

            // For state 1 the translation is set here, and super.onChildDraw is not called.
            viewHolder.itemView.setTranslationX( dX );
        }
        else
        {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    // This method is invoked when a drag (or a swipe) completes
    @Override
    public void clearView( RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder )
    {
        // super.clearView runs first. The alpha reset below undoes the fade set in onChildDraw, which never restores
        // it itself.
        super.clearView( recyclerView, viewHolder );

        // Reset the alpha back to default
        viewHolder.itemView.setAlpha( 1f );

        if( viewHolder instanceof DragStateListener )
        {
            DragStateListener dragStateListener = (DragStateListener) viewHolder;

            dragStateListener.onDragEnded();
        }

        return;
    }

} // class ReorderTouchCallback
