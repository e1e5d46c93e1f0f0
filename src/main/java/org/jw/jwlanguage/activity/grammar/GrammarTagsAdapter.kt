/*
 * Renders a mutable list of sentence tag view items as header, help or tag rows, choosing the
 * layout from each item's flags. A tap in a view holder calls the shared selection callback. That
 * callback runs refreshSelectedTag, which deselects the old rows, selects every row with the same
 * tag id and notifies only the rows that changed. It then forwards any non-null item to the
 * sentence UI listeners through the message mediator. The constructor's list stays the backing
 * store and is changed in place by refresh and by both selection methods.
 */
package org.jw.jwlanguage.activity.grammar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem
import org.jw.jwlanguage.listener.SentenceUiListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory

/**
 * A recycler view adapter for the sentence unit elements. It handles the header, help and tag items of the
 * grammar (sentence unit) overview section.
 */
class GrammarTagsAdapter internal constructor(private val sentenceUnitViewItems: MutableList<SentenceTagViewItem>) :
    RecyclerView.Adapter<GrammarTagViewHolder>() {

    /**
     * Every view holder gets this one callback. Selection flags are updated before the message is
     * forwarded, so listeners see the adapter already refreshed. A null item only clears the
     * selection.
     */
    private val onSentenceTagSelectedFunction: (SentenceTagViewItem?) -> Unit = { sentenceTagViewItem ->
        refreshSelectedTag(sentenceTagViewItem)
        if (null != sentenceTagViewItem) {
            MessageMediatorFactory.forSentenceUiListeners().forwardMessage().onSentenceTagSelected(sentenceTagViewItem)
        }
    }

    init {
        notifyDataSetChanged()
    }

    /**
     * Copies into the existing list instead of replacing it. An empty input leaves the adapter
     * empty and still redraws everything.
     */
    internal fun refresh(sentenceUnitViewItems: List<SentenceTagViewItem>) {
        this.sentenceUnitViewItems.clear()
        if (sentenceUnitViewItems.any()) {
            this.sentenceUnitViewItems.addAll(sentenceUnitViewItems)
        }
        notifyDataSetChanged()
    }

    /**
     * Deselects without forwarding any message, and notifies only the rows that were selected.
     */
    internal fun clearSelectedTag() {
        val refreshIndices = mutableListOf<Int>()
        sentenceUnitViewItems.forEachIndexed { index, sentenceTagViewItem ->
            if (sentenceTagViewItem.isSelected) {
                sentenceTagViewItem.isSelected = false
                refreshIndices.add(index)
            }
        }
        refreshIndices.forEach { notifyItemChanged(it) }
    }

    internal fun refreshSelectedTag(sentenceTagViewItem: SentenceTagViewItem?) {
        // Skips all work when exactly one row is selected and it has the requested tag id. For
        // example, tapping tag 7 again while only tag 7 is selected causes no redraw. If two
        // selected rows share that id, the size is 2, so the method goes on.
        if (sentenceUnitViewItems.filter { it.isSelected }
                .let { it.size == 1 && it.first().sentenceTagPair?.tagId == sentenceTagViewItem?.sentenceTagPair?.tagId }) {
            return
        }
        val refreshIndices = mutableListOf<Int>()
        sentenceUnitViewItems.forEachIndexed { index, sentenceTagViewItem ->
            if (sentenceTagViewItem.isSelected) {
                sentenceTagViewItem.isSelected = false
                refreshIndices.add(index)
            }
        }
        // All rows sharing the tag id are selected together. A row that was just deselected can be
        // added again here and is then notified twice.
        if (sentenceTagViewItem != null) {
            sentenceUnitViewItems.forEachIndexed { index, item ->
                if (item.sentenceTagPair?.tagId == sentenceTagViewItem.sentenceTagPair?.tagId) {
                    item.isSelected = true
                    refreshIndices.add(index)
                }
            }
        }
        refreshIndices.forEach { notifyItemChanged(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrammarTagViewHolder {
        // viewType is the ordinal returned by getItemViewType. Anything other than header or help
        // uses the tag layout.
        val view: View = when (viewType) {
            GrammarTagViewHolder.ItemViewType.TagHeader.ordinal ->
                LayoutInflater.from(parent.context).inflate(R.layout.sentence_overview, parent, false)
            GrammarTagViewHolder.ItemViewType.TagHelp.ordinal ->
                LayoutInflater.from(parent.context).inflate(R.layout.sentence_help_list_item, parent, false)
            else ->
                LayoutInflater.from(parent.context).inflate(R.layout.sentence_tag_list_item, parent, false)
        }

        return GrammarTagViewHolder(view, onSentenceTagSelectedFunction)
    }

    override fun onBindViewHolder(holder: GrammarTagViewHolder, position: Int) {
        getSentenceTagViewItemAt(position)?.let { viewItem ->
            holder.onBind(viewItem)
        }
    }

    /**
     * Header is tested before help, so an item flagged as both shows as a header. An out-of-range
     * position falls back to Tag.
     */
    override fun getItemViewType(position: Int): Int {
        getSentenceTagViewItemAt(position)?.let { viewItem ->
            if (viewItem.isHeader) {
                return GrammarTagViewHolder.ItemViewType.TagHeader.ordinal
            } else if (viewItem.isHelp) {
                return GrammarTagViewHolder.ItemViewType.TagHelp.ordinal
            }
        }

        return GrammarTagViewHolder.ItemViewType.Tag.ordinal
    }

    override fun getItemCount(): Int {
        return sentenceUnitViewItems.size
    }

    /**
     * Returns null rather than throwing for a negative or too-large position.
     */
    private fun getSentenceTagViewItemAt(position: Int): SentenceTagViewItem? {
        return if (position > -1 && sentenceUnitViewItems.size > position) {
            sentenceUnitViewItems[position]
        } else null
    }
}
