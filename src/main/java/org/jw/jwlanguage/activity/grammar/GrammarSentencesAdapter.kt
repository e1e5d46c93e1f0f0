package org.jw.jwlanguage.activity.grammar

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.publication.SentenceViewItem
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory

/**
 * A [RecyclerView.Adapter] that is used to adapt the [SentenceViewItem]s. These [SentenceViewItem]s
 * are part of a tag.
 */
class GrammarSentencesAdapter(private val sentenceViewItems: MutableList<SentenceViewItem>):
    RecyclerView.Adapter<GrammarSentenceViewHolder>() {

    init {
        notifyDataSetChanged()
    }

    /**
     * The function that is invoked when a [SentenceViewItem] in this [GrammarSentencesAdapter]
     * has been clicked.
     */
    private val onSentenceSelectedFunction = { sentenceViewItem: SentenceViewItem? ->
        // Select the passed sentence in the adapter.
        selectSentenceInAdapter(sentenceViewItem)

        // Pass the click to any listener that is interested in sentence UI actions.
        if (sentenceViewItem != null) {
            // Listeners hear only about a non-null sentence. A null call just clears the
            // selection.
            MessageMediatorFactory.forSentenceUiListeners().forwardMessage().onSentenceSelected(sentenceViewItem)
        }
    }

    /**
     * Clear and refresh the list with [sentenceViewItems].
     */
    internal fun refresh(sentenceViewItems: List<SentenceViewItem>) {
        // The constructor's list is cleared and refilled in place rather than replaced, so the
        // adapter keeps the same list instance.
        this.sentenceViewItems.clear()

        if (sentenceViewItems.any()) {
            this.sentenceViewItems.addAll(sentenceViewItems)
        }

        notifyDataSetChanged()
    }

    /**
     * Performs the behavior for clicking a sentence, where [sentence] is the [SentenceViewItem]
     * that was clicked.
     */
    internal fun clickOnSentence(sentence: SentenceViewItem?) {
        onSentenceSelectedFunction(sentence)
    }

    /**
     * Clear the selected sentence in the adapter.
     */
    internal fun clearSelectedSentence() {
        val indexesToUpdate: MutableList<Int> = mutableListOf()

        // Every selected item is cleared, not only the first. Only the positions that actually
        // changed are notified.
        sentenceViewItems.withIndex().forEach { indexedValue ->
            if (indexedValue.value.isSelected) {
                indexedValue.value.isSelected = false
                indexesToUpdate.add(indexedValue.index)
            }
        }

        indexesToUpdate.forEach { notifyItemChanged(it) }
    }

    /**
     * Selects the passed [sentence] in the adapter, where the [sentence] may be null
     * when de-selecting.
     */
    private fun selectSentenceInAdapter(sentence: SentenceViewItem?) {
        // Find the sentences that are currently selected.
        val selectedSentences = sentenceViewItems.filter { it.isSelected }

        // If the passed sentence is already the only selected one, just return.
        if (selectedSentences.count() == 1 &&
            selectedSentences.first().sentencePairView?.sentenceId == sentence?.sentencePairView?.sentenceId) {
            // Selection is matched by sentenceId, not by object identity. When exactly one item
            // already has that id, nothing is changed or notified.
            return
        }

        // Remove any sentence that has been selected previously.
        val indexesToUpdate: MutableList<Int> = mutableListOf()

        // A position can be cleared here and reselected below, so it may appear twice in
        // indexesToUpdate and be notified twice.
        sentenceViewItems.withIndex().forEach { indexedValue ->
            if (indexedValue.value.isSelected) {
                indexedValue.value.isSelected = false
                indexesToUpdate.add(indexedValue.index)
            }
        }

        // Select the passed sentence and add it to the positions that need update.
        if (sentence != null) {
            // Every item sharing the sentenceId is selected. An item with a null sentencePairView
            // matches a passed sentence whose sentencePairView is also null.
            sentenceViewItems.withIndex().forEach { indexedValue ->
                if (indexedValue.value.sentencePairView?.sentenceId == sentence.sentencePairView?.sentenceId) {
                    indexedValue.value.isSelected = true
                    indexesToUpdate.add(indexedValue.index)
                }
            }
        }

        // Update the positions that have changed.
        indexesToUpdate.forEach { notifyItemChanged(it) }
    }

    override fun getItemViewType(position: Int): Int {
        val sentenceViewItem = getSentenceViewItemAt(position)

        // An out-of-range position gets the Sentence type, as does any non-help item.
        return if (sentenceViewItem != null && sentenceViewItem.isHelp)
            GrammarSentenceViewHolder.ItemViewType.SentenceHelp.ordinal
        else
            GrammarSentenceViewHolder.ItemViewType.Sentence.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrammarSentenceViewHolder {
        val baseLayout = if (viewType == GrammarSentenceViewHolder.ItemViewType.SentenceHelp.ordinal)
            R.layout.sentence_help_list_item
        else
            R.layout.sentence_list_item

        val view = LayoutInflater.from(parent.context).inflate(baseLayout, parent, false)
        return GrammarSentenceViewHolder(
            view,
            onSentenceSelectedFunction)
    }

    override fun getItemCount(): Int {
        return sentenceViewItems.count()
    }

    override fun onBindViewHolder(holder: GrammarSentenceViewHolder, position: Int) {
        // A position without an item binds nothing, so the holder keeps its previous content.
        getSentenceViewItemAt(position)?.let { holder.onBind(it) }
    }

    private fun getSentenceViewItemAt(position: Int): SentenceViewItem? {
        // A negative position such as -1 yields null instead of throwing.
        return if (position > -1 && sentenceViewItems.size > position)
            sentenceViewItems[position]
        else
            null
    }
}
