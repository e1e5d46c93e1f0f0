/*
 * Small RecyclerView helpers that check for room to scroll in either direction and remove an item
 * while notifying the adapter.
 */
package org.jw.mobile.android.core.recyclerview

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.canScrollVertically(): Boolean {
    return canScrollVertically(-1) || canScrollVertically(1)
}

fun RecyclerView.Adapter<*>.removeItemAt(position: Int, items: MutableList<*>) {
    if (position < 0 || position >= items.size) return
    items.removeAt(position)
    notifyItemRemoved(position)
    // Rebinds the rows from the removed position onward so that position-dependent content
    // refreshes. A lone remaining row is rebound at 0, and an empty list gets a full refresh.
    if (items.size > 1) {
        notifyItemRangeChanged(position, items.size - position)
    }
    else if (items.size == 1) {
        notifyItemChanged(0)
    } else {
        notifyDataSetChanged()
    }
}
