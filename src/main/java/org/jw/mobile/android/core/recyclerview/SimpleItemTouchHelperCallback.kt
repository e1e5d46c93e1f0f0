/*
 * Translates ItemTouchHelper gestures into calls on a DragAwareAdapter. getMovementFlags decides
 * the allowed directions for each row. A holder that implements DraggableViewHolder decides for
 * itself; for any other holder, the adapter's enable flags and first-item and last-item rules
 * apply. onMove and onSwiped repeat these checks before forwarding a reorder or removal.
 * onSelectedChanged and clearView mark the start and end of each gesture on the holder.
 */
package org.jw.mobile.android.core.recyclerview

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

open class SimpleItemTouchHelperCallback(private val dragAwareAdapter: DragAwareAdapter) : ItemTouchHelper.Callback() {
    override fun isLongPressDragEnabled(): Boolean = dragAwareAdapter.isLongPressDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = dragAwareAdapter.isSwipeEnabled

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var dragFlags = 0
        var swipeFlags = 0

        val draggableViewHolder = viewHolder as? DraggableViewHolder

        // Holders without the interface fall back to the adapter's position rules. Only vertical
        // drag and start-edge swipe are ever granted.
        if (draggableViewHolder == null) {
            when (viewHolder.adapterPosition) {
                0 -> {
                    if (dragAwareAdapter.canFirstItemBeMoved())
                        dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    if (dragAwareAdapter.canFirstItemBeSwiped())
                        swipeFlags = ItemTouchHelper.START
                }
                // With a single item, position 0 matches the first branch, so only the first-item
                // rules apply to it.
                dragAwareAdapter.getItemCount() - 1 -> {
                    if (dragAwareAdapter.canLastItemBeMoved())
                        dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    if (dragAwareAdapter.canLastItemBeSwiped())
                        swipeFlags = ItemTouchHelper.START
                }
                else -> {
                    // Middle rows can always be dragged; swiping them still depends on the
                    // adapter's isSwipeEnabled, read through isItemViewSwipeEnabled.
                    dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    if (isItemViewSwipeEnabled)
                        swipeFlags = ItemTouchHelper.START
                }
            }
        } else {
            if (draggableViewHolder.canBeDragged()) {
                dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            if (draggableViewHolder.canBeSwiped()) {
                swipeFlags = ItemTouchHelper.START
            }
        }

        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean {
        val draggableViewHolder = viewHolder as? DraggableViewHolder
        // Rejecting the move here leaves the dragged view in place, and the adapter is never told
        // of a move.
        if (draggableViewHolder != null && !draggableViewHolder.canBeDragged()) {
            return false
        }
        val fromPosition = viewHolder.adapterPosition
        val itemCount = dragAwareAdapter.getItemCount()
        // Locking the first or last item only stops that item from leaving its slot. Other items
        // can still be dropped onto those positions.
        if (fromPosition == 0 && !dragAwareAdapter.canFirstItemBeMoved()) return false
        if (fromPosition == itemCount - 1 && !dragAwareAdapter.canLastItemBeMoved()) return false

        // Clamp the target position to the adapter's range
        val targetPosition = target.adapterPosition
        // A target with no adapter position reports -1, which becomes 0.
        val toPosition = when {
            targetPosition < 0 -> 0
            targetPosition >= itemCount -> itemCount - 1
            else -> targetPosition
        }

        // The method returns true even when both positions are equal, and the list is changed only
        // when they differ. Nothing is moved if the RecyclerView has no adapter.
        if (fromPosition != toPosition) {
            @Suppress("UNCHECKED_CAST")
            (recyclerView.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder>)?.let { adapter ->
                dragAwareAdapter.onItemMoved(adapter, fromPosition, toPosition)
            }
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val draggableViewHolder = viewHolder as? DraggableViewHolder
        if (draggableViewHolder != null && !draggableViewHolder.canBeSwiped()) {
            return
        }
        val position = viewHolder.adapterPosition
        // The first and last checks apply only to holders without the interface, matching
        // getMovementFlags.
        if (draggableViewHolder == null && position == 0 && !dragAwareAdapter.canFirstItemBeSwiped()) return
        if (draggableViewHolder == null && position == dragAwareAdapter.getItemCount() - 1 && !dragAwareAdapter.canLastItemBeSwiped()) return
        dragAwareAdapter.onItemSwiped(position)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The start callback fires for both drag and swipe. The idle state, which may arrive with
        // a null holder, is only passed on to the superclass.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? DraggableViewHolder)?.onMoveOrSwipeStarted()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // The finish callback runs after the superclass has reset the view.
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? DraggableViewHolder)?.onMoveOrSwipeFinished()
    }

    override fun onChildDraw(c: Canvas,
                             recyclerView: RecyclerView,
                             viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float,
                             actionState: Int,
                             isCurrentlyActive: Boolean) {
        // Fade the item out as it is swiped away
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with horizontal distance. On a 1000-pixel-wide list, a
            // 250-pixel swipe gives 0.75, and a full-width swipe gives 0.
            val alpha = 1 - abs(dX) / recyclerView.width.toFloat()
            viewHolder.itemView.alpha = alpha
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
