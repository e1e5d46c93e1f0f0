/*
 * Adapts a ChallengeAnswer to the ChallengeElementItem role used for an answer on screen. isAnswer
 * is always true, isQuestion is always false and question is always null. It also holds the views
 * and animation style bound to that answer. Data reads and writes go through to the wrapped
 * ChallengeAnswer, so changes show in every holder of that same instance. The view references are
 * set later and are never parcelled.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.jw.jwlanguage.data.model.publication.ElementPairView

data class ChallengeAnswerViewItem (
    val challengeAnswer: ChallengeAnswer): ChallengeElementItem
{
    override val isCorrect: Boolean
        get() = challengeAnswer.correct

    override val answer: ChallengeAnswer
        get() = challengeAnswer

    override val isAnswer: Boolean
        get() = true

    override val element: ElementPairView
        get() = challengeAnswer.elementPairView

    override val itemSortOrder: Int
        get() = challengeAnswer.sortOrder

    override val challengeElementDisplayType: ChallengeElementDisplayType
        get() = challengeAnswer.elementDisplayType

    // This setter, and the ones for responseState and isSelected, changes the wrapped answer
    // itself, which also changes its equality and hash.
    override var uiSortOrder: Int
        get() = challengeAnswer.uiOrder
        set(value) {challengeAnswer.uiOrder = value}

    override var responseState: ChallengeItemResponseState
        get() = challengeAnswer.responseState
        set(value) {challengeAnswer.responseState = value}

    override val question: ChallengeQuestion?
        get() = null

    override var isSelected: Boolean
        get() = challengeAnswer.selected
        set(value) {challengeAnswer.selected = value}

    override val isQuestion: Boolean
        get() = false

    // These nullable backing fields start as null and are filled through the non-null interface
    // properties below.
    var pictureView: ImageView? = null
    var textViewContainer: ViewGroup? = null
    var textViewList: List<TextView>? = null
    var animationStyle = ChallengeItemAnimationStyle.NONE

    // This getter and the ones for textContainer and imageView throw at the !! if read before a
    // value is assigned, such as after recreation from a Parcel.
    override var textViews: List<TextView>
        get() = textViewList!!
        set(value) {textViewList = value}

    override var textContainer: ViewGroup
        get() = textViewContainer!!
        set(value) {textViewContainer = value}

    override var imageView: ImageView
        get() = pictureView!!
        set(value) {pictureView = value}

    override var challengeItemAnimation: ChallengeItemAnimationStyle
        get() = animationStyle
        set(value) {animationStyle = value}

    // Equality and hash depend only on the wrapped answer, so two items bound to different views
    // but equal answers are equal.
    override fun hashCode(): Int = challengeAnswer.hashCode()

    override fun toString(): String  = "ChallengeAnswerViewItem(challengeAnswer=$challengeAnswer)"

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is ChallengeAnswerViewItem) return false

        if(challengeAnswer != other.challengeAnswer) return false

        return true
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ChallengeAnswerViewItem> = object: Parcelable.Creator<ChallengeAnswerViewItem> {
            // Rebuilds only the answer, leaving views null and the animation style at NONE.
            override fun createFromParcel(source: Parcel): ChallengeAnswerViewItem  = ChallengeAnswerViewItem(ChallengeAnswer.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<ChallengeAnswerViewItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int  = 0

    // Writes only the answer, in the layout ChallengeAnswer.CREATOR reads back.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        challengeAnswer.writeToParcel(dest, flags)
    }
}
