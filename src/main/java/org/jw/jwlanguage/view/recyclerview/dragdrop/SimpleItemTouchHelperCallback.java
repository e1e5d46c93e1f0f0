/*
 * Drives drag-to-reorder and swipe-to-dismiss for a list whose optional header and footer rows
 * must stay in place. Each callback checks whether the row is the first one when the adapter has a
 * header, or the last one when it has a footer, and if so disables movement, refuses the drop or
 * ignores the move. Positions passed back through onItemMove and onItemDismiss are shifted down by
 * one when a header exists, so they index the adapter's own items rather than adapter rows. View
 * holders implementing ItemTouchHelperViewHolder are told when a gesture starts and ends.
 */
package org.jw.jwlanguage.view.recyclerview.dragdrop;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter itemTouchHelperAdapter;
    private final boolean enableDragOnLongPressAnywhereInView;
    private final boolean enableSwipeToDismiss;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter itemTouchHelperAdapter, boolean enableDragOnLongPressAnywhereInView, boolean enableSwipeToDismiss) {
        this.itemTouchHelperAdapter = itemTouchHelperAdapter;
        this.enableDragOnLongPressAnywhereInView = enableDragOnLongPressAnywhereInView;
        this.enableSwipeToDismiss = enableSwipeToDismiss;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // When false, drags must be started explicitly through ItemTouchHelper.startDrag.
        return enableDragOnLongPressAnywhereInView;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return enableSwipeToDismiss;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        boolean isHeader = itemTouchHelperAdapter.hasHeader() && position < 1;
        int itemCount = itemTouchHelperAdapter.getItemCount();
        boolean isFooter = itemTouchHelperAdapter.hasFooter() && position == itemCount - 1;
        // For 5 rows with both a header and a footer, positions 0 and 4 get no flags, while
        // positions 1 to 3 may drag in any direction and swipe toward the start edge.
        final int dragFlags = isHeader || isFooter ? 0 : ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = isHeader || isFooter ? 0 : ItemTouchHelper.START;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        boolean canDrop = false;
        int position = target.getAdapterPosition();
        boolean isHeader = itemTouchHelperAdapter.hasHeader() && position < 1;
        int itemCount = itemTouchHelperAdapter.getItemCount();
        boolean isFooter = itemTouchHelperAdapter.hasFooter() && position == itemCount - 1;
        // Header and footer targets are refused outright; any other target defers to the base
        // rule.
        if (!isHeader && !isFooter) {
            canDrop = super.canDropOver(recyclerView, current, target);
        }
        return canDrop;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        boolean movedCompletely = false;
        int fromPosition = viewHolder.getAdapterPosition();
        boolean isHeader = itemTouchHelperAdapter.hasHeader() && fromPosition < 1;
        int itemCount = itemTouchHelperAdapter.getItemCount();
        boolean isFooter = itemTouchHelperAdapter.hasFooter() && fromPosition == itemCount - 1;
        if (!isHeader && !isFooter) {
            int toPosition = target.getAdapterPosition();
            // Both positions drop the header row: with a header, dragging row 3 onto row 2 calls
            // onItemMove(2, 1). A target of row 0 would give -1 and is clamped to 0.
            int adjustedFromPosition = fromPosition - (itemTouchHelperAdapter.hasHeader() ? 1 : 0);
            toPosition -= itemTouchHelperAdapter.hasHeader() ? 1 : 0;
            if (toPosition < 0) {
                toPosition = 0;
            } else if (toPosition >= itemCount) {
                toPosition = itemCount - 1;
            }
            itemTouchHelperAdapter.onItemMove(adjustedFromPosition, toPosition);
            // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
            // dragged row at its new spot.
            movedCompletely = true;
        }
        return movedCompletely;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the drag and swipe states mark the holder active; the return to idle is handled in
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base class resets the view first, and only then does the holder clear its active
        // look.
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        int itemCount = itemTouchHelperAdapter.getItemCount();
        if (position != itemCount) {
            // With a header, swiping adapter row 2 dismisses item 1.
            itemTouchHelperAdapter.onItemDismiss(itemTouchHelperAdapter.hasHeader() ? position - 1 : position);
        }
    }

}
