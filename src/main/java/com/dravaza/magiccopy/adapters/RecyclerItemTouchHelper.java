/*
 * Adapts ItemTouchHelper swipes on ClipboardRVAdapter rows. A swipe is reported to the listener
 * along with the row's adapter position, and the listener decides what to remove. For clip rows,
 * the selection, drawing and clear-up callbacks are applied only to the holder's foreground
 * layout, so it slides while the background view stays in place beneath it. Header and ad rows
 * skip those callbacks.
 */
package com.dravaza.magiccopy.adapters;

import static com.dravaza.magiccopy.adapters.ClipboardRVAdapter.TYPE_CLIP;

import android.graphics.Canvas;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dravaza.magiccopy.adapters.ClipboardRVAdapter.ClipViewHolder;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true reports a move as accepted, but the adapter's list is never reordered
        // here.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read at swipe time and passed with the holder, so the listener can
        // remove the item and restore it at the same index.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes null here when a swipe or drag ends, so the null check is
        // required.
        if (viewHolder != null) {
            if (viewHolder.getItemViewType() == TYPE_CLIP) {
                final LinearLayout foregroundView = ((ClipViewHolder) viewHolder).viewForeground;
                getDefaultUIUtil().onSelected(foregroundView);
            }
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only the foreground is translated by dX and dY. Non-clip rows skip the default drawing
        // and so stay still.
        if (viewHolder.getItemViewType() == TYPE_CLIP) {
            final LinearLayout foregroundView = ((ClipViewHolder) viewHolder).viewForeground;
            getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resetting the foreground's translation lets a recycled clip row start from its normal
        // position.
        if (viewHolder.getItemViewType() == TYPE_CLIP) {
            final LinearLayout foregroundView = ((ClipViewHolder) viewHolder).viewForeground;
            getDefaultUIUtil().clearView(foregroundView);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder.getItemViewType() == TYPE_CLIP) {
            final LinearLayout foregroundView = ((ClipViewHolder) viewHolder).viewForeground;
            getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
        }
    }

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Defers to the parent unchanged, so swipe directions are resolved as ItemTouchHelper
        // normally does.
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }
}
