/*
 * Wraps a ChallengeQuestion so it can be used as the question item of a challenge. Sort order,
 * selection and response state are read from and written to the wrapped question, so changes made
 * through the item show on the question. Bound views are kept in nullable fields and exposed
 * through non-null properties, so they must be assigned before they are read. Only the question is
 * parcelled.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.jw.jwlanguage.data.model.publication.ElementPairView

data class ChallengeQuestionViewItem(val challengeQuestion: ChallengeQuestion) : ChallengeElementItem {

    // View state; not part of the parcelled data
    var pictureView: ImageView? = null
    var textViewContainer: ViewGroup? = null
    var textViewList: List<TextView>? = null
    var animationStyle: ChallengeItemAnimationStyle = ChallengeItemAnimationStyle.NONE

    override val itemSortOrder: Int
        get() = challengeQuestion.sortOrder

    override var uiSortOrder: Int
        get() = challengeQuestion.uiOrder
        set(value) { challengeQuestion.uiOrder = value }
    override var isSelected: Boolean
        get() = challengeQuestion.selected
        set(value) { challengeQuestion.selected = value }
    override var responseState: ChallengeItemResponseState
        get() = challengeQuestion.responseState
        set(value) { challengeQuestion.responseState = value }

    override val isQuestion           = true
    override val isAnswer             = false

    /**
     * True only when the state is ANSWERED_CORRECTLY and the question also reports a correct
     * answer; either condition alone gives false.
     */
    override val isCorrect: Boolean
        get() = responseState == ChallengeItemResponseState.ANSWERED_CORRECTLY &&
                challengeQuestion.hasCorrectAnswer()
    override val question: ChallengeQuestion
        get() = challengeQuestion
    /**
     * A question item never carries an answer, so this is always null.
     */
    override val answer: ChallengeAnswer?
        get() = null
    override val element: ElementPairView
        get() = challengeQuestion.elementPairView
    override val challengeElementDisplayType: ChallengeElementDisplayType
        get() = challengeQuestion.elementDisplayType

    /**
     * The getter uses !!, so reading before a view is assigned throws NullPointerException;
     * textViews and imageView behave the same way.
     */
    override var textContainer: ViewGroup
        get() = textViewContainer!!
        set(value) { textViewContainer = value }
    override var textViews: List<TextView>
        get() = textViewList!!
        set(value) { textViewList = value }
    override var imageView: ImageView
        get() = pictureView!!
        set(value) { pictureView = value }
    override var challengeItemAnimation: ChallengeItemAnimationStyle
        get() = animationStyle
        set(value) { animationStyle = value }

    override fun describeContents() = 0

    /**
     * Delegates entirely to the question, so the views and animation style are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        challengeQuestion.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeQuestionViewItem> {
            // Reads back exactly what writeToParcel wrote, so the two must stay in step; a
            // restored item starts with no views and animation NONE.
            override fun createFromParcel(parcel: Parcel) = ChallengeQuestionViewItem(
                ChallengeQuestion.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<ChallengeQuestionViewItem>(size)
        }
    }
}
