/*
 * Models one question or answer in a challenge, pairing fixed item data with mutable UI state such
 * as selection, response state, animation and bound views. Audio depends on that state:
 * canPlayAudio holds only when an element exists and responseState is ANSWERED_CORRECTLY.
 */
package org.jw.jwlanguage.data.model.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import kotlin.comparisons.compareValuesBy
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeAnswer
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeQuestion

interface ChallengeElementItem : ElementWrapper, Comparable<ChallengeElementItem> {
    val isQuestion: Boolean
    val isAnswer: Boolean
    val isCorrect: Boolean
    val question: ChallengeQuestion?
    val answer: ChallengeAnswer?
    val itemSortOrder: Int

    var uiSortOrder: Int
    var isSelected: Boolean
    var responseState: ChallengeItemResponseState
    val challengeElementDisplayType: ChallengeElementDisplayType
    var challengeItemAnimation: ChallengeItemAnimationStyle
    var textContainer: ViewGroup?
    var textViews: List<TextView>?
    var imageView: ImageView?
    var imageViewLayoutParams: RelativeLayout.LayoutParams?

    fun canPlayAudio(): Boolean =
            element != null && responseState == ChallengeItemResponseState.ANSWERED_CORRECTLY

    /**
     * Sets responseState from isCorrect alone and ignores isSelected. A correct item becomes
     * ANSWERED_CORRECTLY and any other item ANSWERED_INCORRECTLY.
     */
    fun setInitialResponse() {
        responseState = if (isCorrect) {
            ChallengeItemResponseState.ANSWERED_CORRECTLY
        } else {
            ChallengeItemResponseState.ANSWERED_INCORRECTLY
        }
    }

    /**
     * Compares by uiSortOrder, then itemSortOrder, then element, question and answer, and
     * compareValuesBy puts nulls first. For example, uiSortOrder 1 sorts before 2 whatever the
     * itemSortOrder, and when both have uiSortOrder 3, itemSortOrder 2 comes before 5.
     */
    override fun compareTo(other: ChallengeElementItem): Int {
        return compareValuesBy(this, other,
                { it.uiSortOrder },
                { it.itemSortOrder },
                { it.element },
                { it.question },
                { it.answer })
    }
}
