/*
 * Shows a fixed list of ChallengeElementItems as picture or text tiles and decides which taps
 * count as answers. getItemViewType maps each item's display type to a layout, and
 * onCreateViewHolder inflates that layout and gives the holder a click callback. onBindViewHolder
 * hands the item and the challenge settings to the holder. With multiple questions, the callback
 * clears earlier selections on the same side, blocks further taps once two tiles form a pair, and
 * records a correct or incorrect initial response. Connectivity changes and picture views that
 * arrive later both cause tiles to be rebound.
 */
package org.jw.jwlanguage.activity.challenge

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.challenge.ChallengeElementViewHolder.ChallengeItemViewType
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType

/**
 * disposables belongs to the caller; the connectivity subscription is added to it and ends only
 * when the caller disposes it.
 */
class ChallengeElementsAdapter(private val challengeType: ChallengeType, private val hasMultipleQuestions: Boolean, private val challengeElementItems: List<ChallengeElementItem>, var pictureHeight: Float, val disposables: CompositeDisposable) : RecyclerView.Adapter<ChallengeElementViewHolder>() {
    /**
     * While this is false, every tap is ignored; it is set inside the click callback.
     */
    internal var allowClickEvents = true

    init {
        // skip(1) drops the first connectivity emission, so only later changes rebind every tile.
        App.networkInfo.observeConnectivity()
            .skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notifyDataSetChanged() }
            .addTo(disposables)
    }

    override fun getItemCount(): Int {
        return challengeElementItems.size
    }

    private fun getChallengeElementItem(position: Int): ChallengeElementItem? {
        return challengeElementItems.getOrNull(position)
    }

    /**
     * Recomputed on each access from the items' isSelected flags.
     */
    private val selectedChallengeElementItems: Set<ChallengeElementItem> get() = challengeElementItems.filter { it.isSelected }.toSet()

    // Clears earlier selections on the same side (question or answer) as the newly selected item
    private fun deselectSelectionsOfSameType(potentiallySelectedItem: ChallengeElementItem) {
        // Single-question challenges keep no selection pairs, so there is nothing to clear.
        if (!hasMultipleQuestions) {
            return
        }

        val selectedChallengeElementItems = selectedChallengeElementItems
        if (selectedChallengeElementItems.isEmpty()) {
            return
        }

        val selectedItemsOfSameType = selectedChallengeElementItems
            .filter {
                ((it.isQuestion && potentiallySelectedItem.isQuestion)
                        || (it.isAnswer && potentiallySelectedItem.isAnswer))
            }

        // Each cleared item is mapped to its adapter position; indexOf gives -1 for an item not in
        // the list, and in that case the whole list is refreshed instead of single rows.
        selectedItemsOfSameType.map {
            it.isSelected = false
            it.responseState = ChallengeItemResponseState.UNANSWERED
            getPositionOf(it)
        }.run {
            if (any { it == -1 }) {
                notifyDataSetChanged()
            } else {
                forEach { notifyItemChanged(it) }
            }
        }
    }

    private fun getPositionOf(challengeElementItem: ChallengeElementItem): Int {
        return challengeElementItems.indexOf(challengeElementItem)
    }

    override fun getItemViewType(position: Int): Int {
        val challengeElementItem = getChallengeElementItem(position)

        // Positions outside the list, and display types other than PICTURE and PRIMARY_TEXT, fall
        // back to the target-text layout.
        return challengeElementItem?.let {
            when (it.challengeElementDisplayType) {
                ChallengeElementDisplayType.PICTURE ->
                    ChallengeItemViewType.PICTURE.ordinal
                ChallengeElementDisplayType.PRIMARY_TEXT ->
                    ChallengeItemViewType.PRIMARY_TEXT.ordinal
                else ->
                    ChallengeItemViewType.TARGET_TEXT.ordinal
            }
        } ?: ChallengeItemViewType.TARGET_TEXT.ordinal
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ChallengeElementViewHolder {
        val view = if (viewType == ChallengeItemViewType.PICTURE.ordinal) {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.challenge_element_picture, viewGroup, false)
        } else {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.challenge_element_text, viewGroup, false)
        }

        return ChallengeElementViewHolder(view, viewType) { challengeElement ->
            if (!allowClickEvents) {
                false
            } else if (challengeElement.isAlreadyAnsweredOrDisabled()) {
                false
            } else {
                when {
                    hasMultipleQuestions -> {
                        deselectSelectionsOfSameType(challengeElement)
                        // The tapped tile is counted even if it is not yet flagged selected. After
                        // same-side selections are cleared, a selected question plus this tapped
                        // answer gives 2, which blocks further taps.
                        val selectedCount = challengeElementItems.count { it.isSelected || it === challengeElement }
                        allowClickEvents = selectedCount < 2
                    }
                    else -> allowClickEvents = true
                }

                // True only when no tile, the tapped one included, is flagged selected after the
                // clearing above.
                val isSelectionOfSameTypeRemaining = hasMultipleQuestions && challengeElementItems.none { it.isSelected }

                // With multiple questions, a response made while nothing is selected counts as correct
                challengeElement.setInitialResponse(if (challengeElement.isCorrect || isSelectionOfSameTypeRemaining) ChallengeItemResponseState.ANSWERED_CORRECTLY else ChallengeItemResponseState.ANSWERED_INCORRECTLY)
                true
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ChallengeElementViewHolder, position: Int) {
        getChallengeElementItem(position)?.also {
            // pictureHeight is read at bind time, so changing it affects only tiles bound
            // afterwards.
            viewHolder.bind(it, challengeType, hasMultipleQuestions, pictureHeight)
        }
    }

    fun onPictureViewBuilt(elementId: String, imageView: ImageView) {
        // Only the first picture item with this element id receives the view; rebinding that row
        // lets the holder apply its alpha to the new image view.
        challengeElementItems.firstOrNull { it.element?.elementId == elementId && it.challengeElementDisplayType == ChallengeElementDisplayType.PICTURE }?.also {
            val position = getPositionOf(it)

            if (position > -1) {
                it.imageView = imageView
                notifyItemChanged(position)
            }
        }
    }
}
