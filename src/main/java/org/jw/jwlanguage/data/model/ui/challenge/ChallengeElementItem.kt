/*
 * Describes one question or answer item shown in a challenge, with its views, animation style and
 * response state. The default methods derive its behaviour from these fields. Animation is allowed
 * unless the style is NONE or NEVER. Audio plays only for an item with an element that was
 * answered correctly. Any state other than UNANSWERED means the item takes no further response.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.jw.jwlanguage.data.model.ui.ElementWrapper

interface ChallengeElementItem : ElementWrapper, Comparable<ChallengeElementItem> {
    var uiSortOrder: Int
    val itemSortOrder: Int
    val challengeElementDisplayType: ChallengeElementDisplayType
    var challengeItemAnimation: ChallengeItemAnimationStyle
    var responseState: ChallengeItemResponseState
    var imageView: ImageView
    var textContainer: ViewGroup
    var textViews: List<TextView>
    val question: ChallengeQuestion?
    val answer: ChallengeAnswer?
    val isCorrect: Boolean
    val isQuestion: Boolean
    val isAnswer: Boolean
    var isSelected: Boolean

    fun canBeAnimated(): Boolean {
        return challengeItemAnimation !== ChallengeItemAnimationStyle.NONE
                && challengeItemAnimation !== ChallengeItemAnimationStyle.NEVER
    }

    fun canPlayAudio(): Boolean {
        return element != null && responseState === ChallengeItemResponseState.ANSWERED_CORRECTLY
    }

    fun isAlreadyAnsweredOrDisabled(): Boolean {
        return responseState !== ChallengeItemResponseState.UNANSWERED
    }

    fun setInitialResponse(initialResponse: ChallengeItemResponseState) {
        responseState = initialResponse
        isSelected = true
    }

    /**
     * Compares by UI order, then item order, then element, question and answer, with null values
     * sorting first.
     */
    override fun compareTo(other: ChallengeElementItem): Int {
        return compareValuesBy(this, other,
            { it.uiSortOrder }, { it.itemSortOrder }, { it.element }, { it.question }, { it.answer }
        )
    }
}
