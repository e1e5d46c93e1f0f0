/*
 * Feeds a list of sentence controls to a RecyclerView and keeps at most one of them selected.
 * Selection comes from a row tap, through the callback handed to each holder, or from code through
 * the position-based method. Both paths end in selectOnly, which updates the items' flags and
 * notifies only the changed rows. They then forward the choice to the sentence UI message
 * mediator. vetoTargetAnimation holds back the target-text flash while the list first appears.
 */
package org.jw.jwlanguage.activity.grammar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory

class GrammarControlsAdapter(internal val sentenceControlViewItems: List<SentenceControlViewItem>) :
    RecyclerView.Adapter<GrammarControlViewHolder>() {

    /**
     * Passed to every holder as its tap callback. It marks the selection as user-made, and
     * already-selected items are ignored.
     */
    private val selectControlFunction: (SentenceControlViewItem) -> Unit = {
        if (!it.selected) {
            selectSentenceControlViewItem(it, true)
        }
    }

    /**
     * While true, rows bind without the target flash. It starts true so that the first full bind
     * does not animate.
     */
    internal var vetoTargetAnimation: Boolean = true

    init {
        vetoTargetAnimation = true
        // The first item starts selected without notifying the mediator. An empty list leaves
        // nothing selected.
        sentenceControlViewItems.firstOrNull()?.selected = true
        // The full refresh is posted to the main thread, and the veto is lifted 250 ms after it
        // runs, so only later rebinds, such as those after a selection change, animate.
        AndroidSchedulers.mainThread().scheduleDirect {
            notifyDataSetChanged()
            AndroidSchedulers.mainThread().scheduleDirect({
                vetoTargetAnimation = false
            }, 250, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Used for selection made by code, so the mediator receives wasTappedByUser = false.
     * Out-of-range positions resolve to null and do nothing.
     */
    internal fun selectSentenceControlViewItem(position: Int) {
        selectSentenceControlViewItem(getSentenceControlViewItemAt(position), false)
    }

    private fun selectSentenceControlViewItem(
        sentenceControlViewItem: SentenceControlViewItem?,
        wasTappedByUser: Boolean
    ) {
        sentenceControlViewItem ?: return
        // Re-selecting the current item is a no-op and sends no message.
        if (sentenceControlViewItem.selected) {
            return
        }
        selectOnly(sentenceControlViewItem)
        val messageMediator =
            MessageMediatorFactory.forSentenceUiListeners().forwardMessage()
        messageMediator.onSentenceControlSelected(
            sentenceControlViewItem,
            wasTappedByUser
        )
    }

    /**
     * Selected items are first collected and then changed, so the list is not modified while it is
     * being walked; the !== check compares identity, so only the chosen instance stays selected.
     */
    private fun selectOnly(sentenceControlViewItem: SentenceControlViewItem) {
        if (sentenceControlViewItems.isEmpty()) {
            return
        }

        val selectedItemsToUnselect: MutableList<SentenceControlViewItem> = ArrayList()
        for (item in sentenceControlViewItems) {
            if (item.selected) {
                if (item !== sentenceControlViewItem) {
                    selectedItemsToUnselect.add(item)
                }
            }
        }

        for (item in selectedItemsToUnselect) {
            item.selected = false
            // Clearing vetoSelection on deselected items lets them flash again later, even if
            // their flash ended while they were unselected and restore never ran.
            item.vetoSelection = false
            notifyItemChanged(sentenceControlViewItems.indexOf(item))
        }

        if (!sentenceControlViewItem.selected) {
            sentenceControlViewItem.selected = true
            notifyItemChanged(sentenceControlViewItems.indexOf(sentenceControlViewItem))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrammarControlViewHolder {
        return GrammarControlViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.sentence_control_item, parent, false),
            selectControlFunction
        )
    }

    override fun onBindViewHolder(holder: GrammarControlViewHolder, position: Int) {
        getSentenceControlViewItemAt(position)
            ?.let {
                holder.onBind(it, !vetoTargetAnimation)
            }
    }

    override fun getItemCount(): Int {
        return sentenceControlViewItems.size
    }

    /**
     * Returns null for negative positions, such as -1, and for positions at or beyond size,
     * instead of throwing.
     */
    private fun getSentenceControlViewItemAt(position: Int): SentenceControlViewItem? {
        return if (position > -1 && sentenceControlViewItems.size > position) sentenceControlViewItems[position] else null
    }

}
