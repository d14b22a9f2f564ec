package app.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i;

/**
 * y always returns false, so any reordering effect comes only from the listener call.
 */
public class ReorderTouchCallback extends i.f
{
    private final ItemMoveListener listener;

    public ReorderTouchCallback( ItemMoveListener listener )
    {
        this.listener = listener;
    }

    @Override
    public int k(RecyclerView recyclerView, RecyclerView.c0 viewHolder)
    {
        // Drag up and down (3), swipe towards the end (32)
        return i.f.t(3, 32);
    }

    @Override
    public boolean r()
    {
        // We need the hold-n-drag functionality
        return true;
    }

    @Override
    public boolean q()
    {
        return false;
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.c0 source, RecyclerView.c0 target)
    {
        // Holders with different n() values are ignored, and the listener is not called.
        if( source.n() != target.n() )
        {
            return false;
        }

        // The result is false even after the listener has been notified.
        listener.onItemMoved( source.l(), target.l() );

        return false;
    }

    @Override
    public void B( RecyclerView.c0 viewHolder, int direction )
    {
    }

    // This method is invoked when a drag (or a swipe) starts
    @Override
    public void A( RecyclerView.c0 viewHolder, int actionState )
    {
        // Every non-zero state notifies, swipes included. The notice is sent before super.A runs.
        if( actionState != 0 )
        {
            if( viewHolder instanceof DragStateListener )
            {
                DragStateListener dragStateListener = (DragStateListener) viewHolder;

                dragStateListener.onDragStarted();
            }

        }

        super.A( viewHolder, actionState );

        return;
    }

    @Override
    public void u(Canvas c, RecyclerView recyclerView, RecyclerView.c0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
    {
        // Action state 1: swiping
        if( actionState == 1 )
        {
            // The fade grows with distance. With dX = 270 and width = 1080, alpha = 1 − 0.25 =
            // 0.75. When dX equals the width, alpha is 0.
            float alpha = 1 - (Math.abs( dX ) / viewHolder.a.getWidth());

            viewHolder.a.setAlpha( alpha );

            // For state 1 the translation is set here, and super.u is not called.
            viewHolder.a.setTranslationX( dX );
        }
        else
        {
            super.u(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    // This method is invoked when a drag (or a swipe) completes
    @Override
    public void c( RecyclerView recyclerView, RecyclerView.c0 viewHolder )
    {
        // super.c runs first. The alpha reset below undoes the fade set in u, which never restores
        // it itself.
        super.c( recyclerView, viewHolder );

        // Reset the alpha back to default
        viewHolder.a.setAlpha( 1f );

        if( viewHolder instanceof DragStateListener )
        {
            DragStateListener dragStateListener = (DragStateListener) viewHolder;

            dragStateListener.onDragEnded();
        }

        return;
    }

} // class ReorderTouchCallback
