/*
 * Defines the contract that the item touch callback queries to decide whether items may be dragged
 * or swiped, and that it calls to reorder or remove items.
 */
package org.jw.mobile.android.core.recyclerview

import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

interface DragAwareAdapter {
    val items: List<*>
    fun getItemCount(): Int = items.size

    val isLongPressDragEnabled: Boolean
        get() = true

    val isSwipeEnabled: Boolean
        get() = true

    fun onItemSwiped(position: Int)

    fun canFirstItemBeSwiped(): Boolean = true
    fun canLastItemBeSwiped(): Boolean = true

    fun canFirstItemBeMoved(): Boolean = true
    fun canLastItemBeMoved(): Boolean = true

    /**
     * Moves the item by swapping neighbours one step at a time, so every item between the two
     * positions shifts by one slot. For example, moving from 1 to 3 swaps (1,2) and then (2,3).
     * Collections.swap writes into the list, so the list must allow setting elements.
     */
    fun onItemMoved(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, oldPosition: Int, newPosition: Int) {
        val items = items
        if (oldPosition < newPosition) {
            for (i in oldPosition until newPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in oldPosition downTo newPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        adapter.notifyItemMoved(oldPosition, newPosition)
    }
}
