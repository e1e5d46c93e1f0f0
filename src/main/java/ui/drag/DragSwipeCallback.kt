/*
 * Lets an ItemTouchHelper reorder and remove rows by editing adapter.items in place and then
 * telling the adapter which positions changed.
 */
package ui.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.audio3.ZentaBexAdapter
import app.deck.PlaybackSegment
import java.util.Collections

/**
 * Drag to reorder and swipe (start) to remove the rows of the audio sequence editor.
 * Rows keep their sortOrder in list order after a move.
 */
class DragSwipeCallback(private val adapter: ZentaBexAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A position of -1 (NO_POSITION) means the holder is no longer bound, so the move is
        // refused.
        if (from < 0 || to < 0) return false
        // After the swap the two PlaybackSegments trade sortOrder: dragging row 2 (sortOrder 2)
        // onto row 3 (sortOrder 3) leaves sortOrder 2 at position 2 again. If either row is not a
        // PlaybackSegment, neither sortOrder changes.
        Collections.swap(adapter.items, from, to)
        (adapter.items[from] as? PlaybackSegment)?.let { a ->
            (adapter.items[to] as? PlaybackSegment)?.let { b ->
                val order = a.sortOrder; a.sortOrder = b.sortOrder; b.sortOrder = order
            }
        }
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // A stale or unbound position removes nothing.
        if (position < 0 || position >= adapter.items.size) return
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
    }
}
