/*
 * Holds one challenge question: a prompt element pair, its answers, a fixed sort position and
 * mutable per-attempt state (UI position, response state, selection, first result). Questions sort
 * by sortOrder, and later fields only break ties. Parceling writes the fields in a fixed sequence,
 * with the answers preceded by their count, and createFromParcel reads them back in that same
 * sequence.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import android.os.Parcel
import android.os.Parcelable
import org.jw.jwlanguage.data.model.publication.ElementPairView

data class ChallengeQuestion(
    val elementPairView: ElementPairView,
    val elementDisplayType: ChallengeElementDisplayType,
    val challengeAnswers: List<ChallengeAnswer>,
    val sortOrder: Int,
    var uiOrder: Int = -1,
    var responseState: ChallengeItemResponseState = ChallengeItemResponseState.UNANSWERED,
    var selected: Boolean = false,
    var firstResponse: Int = -1
) : Comparable<ChallengeQuestion>, Parcelable {
    /**
     * On equal sortOrder the next selector decides, and so on. Enum responseState compares by
     * declaration order, and false sorts before true for selected.
     */
    override fun compareTo(other: ChallengeQuestion): Int {
        return compareValuesBy(this, other,
            ChallengeQuestion::sortOrder,
            ChallengeQuestion::elementPairView,
            ChallengeQuestion::uiOrder,
            ChallengeQuestion::responseState,
            ChallengeQuestion::selected,
            ChallengeQuestion::firstResponse
        )
    }

    override fun toString(): String {
        return "Question=${elementPairView.primaryTextContent} | " +
                "hasCorrectAnswer=${hasCorrectAnswer()} | " +
                "answers=${challengeAnswers.joinToString(separator = "; ") { it.toString() }}"
    }

    /**
     * The prompt pair comes first, then each answer's pair in answer order. With no answers the
     * list holds only the prompt.
     */
    fun getElements(): List<ElementPairView> {
        val list = mutableListOf<ElementPairView>()
        list += elementPairView
        list += getAnswerElements()
        return list
    }

    /**
     * Only the first answer's display type is read. The result is null when challengeAnswers is
     * empty.
     */
    fun getAnswerDisplayType(): ChallengeElementDisplayType? {
        return challengeAnswers.firstOrNull()?.elementDisplayType
    }

    private fun getAnswerElements(): List<ElementPairView> = challengeAnswers.map { it.elementPairView }

    fun hasCorrectAnswer(): Boolean =
        challengeAnswers.any { it.responseState == ChallengeItemResponseState.ANSWERED_CORRECTLY }

    // Only the first response is recorded (1 = correct, 0 = wrong, -1 = none yet).
    fun processResponse(correctResponse: Boolean): Boolean {
        // Returns true only on the call that records a result; later calls leave firstResponse
        // unchanged.
        return if (firstResponse == -1) {
            firstResponse = if (correctResponse) 1 else 0
            true
        } else {
            false
        }
    }

    companion object CREATOR : Parcelable.Creator<ChallengeQuestion> {
        override fun createFromParcel(parcel: Parcel): ChallengeQuestion {
            // Each read must match writeToParcel's order: a stored count of 3 parses exactly three
            // answers before sortOrder is read.
            return ChallengeQuestion(
                ElementPairView.CREATOR.createFromParcel(parcel),
                enumValueOf<ChallengeElementDisplayType>(parcel.readString()!!),
                (0..<parcel.readInt()).map { ChallengeAnswer.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                parcel.readInt(),
                enumValueOf<ChallengeItemResponseState>(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChallengeQuestion?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        elementPairView.writeToParcel(parcel, flags)
        parcel.writeString(elementDisplayType.name)
        parcel.writeInt(challengeAnswers.size)
        challengeAnswers.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(sortOrder)
        parcel.writeInt(uiOrder)
        parcel.writeString(responseState.name)
        // Stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (selected) { 1 } else { 0 })
        parcel.writeInt(firstResponse)
    }
}
