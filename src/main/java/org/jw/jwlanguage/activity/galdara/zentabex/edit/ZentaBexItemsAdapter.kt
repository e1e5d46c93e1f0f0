/*
 * Backs an editable RecyclerView list of ZentaBex items that belong to one zentaBexID. refresh
 * swaps in a list along with the current highest item ID, and new items get an ID and a sort order
 * one past the highest seen so far. The adapter passes itself to each view holder as its item
 * listener, so type changes and deletes come back here. It also exposes the list through
 * DragAwareAdapter, and swipes remove rows through removeItemAt.
 */
package org.jw.jwlanguage.activity.galdara.zentabex.edit

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.user.ZentaBexItem
import org.jw.jwlanguage.data.model.user.ZentaBexItemType
import org.jw.mobile.android.core.recyclerview.DragAwareAdapter
import org.jw.mobile.android.core.recyclerview.removeItemAt

class ZentaBexItemsAdapter(private val zentaBexID: Int)
    : RecyclerView.Adapter<ZentaBexItemViewHolder>(), ZentaBexItemListener, DragAwareAdapter {

    internal var zentaBexItems: MutableList<ZentaBexItem> = ArrayList()
    private var highestZentaBexItemID = 0
    /**
     * Only ever grows. For example, if refresh sees sort orders 1, 4 and 2, this becomes 4 and the
     * next added item gets 5. A later refresh whose highest sort order is 3 leaves it at 4.
     */
    private var highestSortOrder = 0

    fun refresh(zentaBexItems: MutableList<ZentaBexItem>, highestZentaBexItemID: Int) {
        // Keeps the caller's list object itself, so later additions and removals also change that
        // list.
        this.zentaBexItems = zentaBexItems
        // Unlike the sort order, the item ID counter is overwritten on every refresh, even with a
        // lower value.
        this.highestZentaBexItemID = highestZentaBexItemID

        // An empty list yields 0, which never raises the stored highest sort order.
        val maxSortOrder = zentaBexItems.maxByOrNull { it.sortOrder }?.sortOrder ?: 0
        if (maxSortOrder > highestSortOrder) {
            highestSortOrder = maxSortOrder
        }

        notifyDataSetChanged()
    }

    override val items: List<*>
        get() = zentaBexItems

    override fun getItemCount() = zentaBexItems.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ZentaBexItemViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.audio_sequence_item_edit, viewGroup, false)
        return ZentaBexItemViewHolder(v, this)
    }

    override fun onBindViewHolder(zentaBexItemViewHolder: ZentaBexItemViewHolder, position: Int) {
        zentaBexItemViewHolder.bind(zentaBexItems[position])
    }

    override fun onItemSwiped(adapterPosition: Int) {
        removeItemAt(adapterPosition, zentaBexItems)
    }

    internal fun addNewZentaBexItem(zentaBexItemType: ZentaBexItemType) {
        val newZentaBexItem = ZentaBexItem.createNewItem(zentaBexID, zentaBexItemType)

        // For example, with a highest ID of 7, the new item gets ID 8 and the counter becomes 8.
        highestZentaBexItemID++
        newZentaBexItem.zentaBexItemID = highestZentaBexItemID

        highestSortOrder++
        newZentaBexItem.sortOrder = highestSortOrder

        // Appends at the end and notifies only that one inserted position.
        val lastPosition = zentaBexItems.size
        zentaBexItems.add(lastPosition, newZentaBexItem)
        notifyItemInserted(lastPosition)
    }

    override fun onZentaBexItemTypeChanged() {
        // A type change can affect how any row is drawn, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onZentaBexItemDelete(zentaBexItem: ZentaBexItem) {
        // Saved items are matched by ID, unsaved ones by equality
        val indexedValueToRemove = zentaBexItems.withIndex().find {
            if (zentaBexItem.zentaBexID > 0) {
                it.value.zentaBexItemID == zentaBexItem.zentaBexItemID
            } else {
                it.value == zentaBexItem
            }
        }
        // When nothing matches, the list is left unchanged and no notification is sent. Only the
        // first match is removed.
        if (indexedValueToRemove != null) {
            zentaBexItems.removeAt(indexedValueToRemove.index)
            notifyItemRemoved(indexedValueToRemove.index)
        }
    }
}
