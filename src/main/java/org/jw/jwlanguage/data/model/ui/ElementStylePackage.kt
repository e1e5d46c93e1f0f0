/*
 * Bundles five Android style resource IDs for a text element's connected, disconnected, audible,
 * secondary and secondary-audible states, with companion factories that build the bundle for
 * flashcard text, challenge questions and challenge answers. The flashcard and question factories
 * swap the connected, audible and secondary-audible styles for non-audible ones when the element
 * is not audible. The answer factories return fixed sets. Instances compare field by field, so
 * they can be sorted.
 */
package org.jw.jwlanguage.data.model.ui

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType

data class ElementStylePackage(
    val connectedStyle: Int,
    val disconnectedStyle: Int,
    val audibleStyle: Int,
    val secondaryStyle: Int,
    val secondaryAudibleStyle: Int
) : Comparable<ElementStylePackage> {
    override fun compareTo(other: ElementStylePackage): Int {
        // Orders by connectedStyle first and looks at the next field only on a tie, so the result
        // follows raw resource ID numbers and carries no visual meaning.
        return compareValuesBy(this, other, { it.connectedStyle }, { it.disconnectedStyle }, { it.audibleStyle }, { it.secondaryStyle }, { it.secondaryAudibleStyle })
    }

    companion object {
        /**
         * When isAudible is false, connected and audible both fall back to the disconnected main
         * style and secondary-audible falls back to plain secondary, so no state looks playable.
         */
        fun createForFlashcardText(isAudible: Boolean) : ElementStylePackage
        {
            return ElementStylePackage(
                connectedStyle = if (isAudible) R.style.JwlText_Challenge_Flashcards_Text_Main_Connected else R.style.JwlText_Challenge_Flashcards_Text_Main_Disconnected,
                disconnectedStyle = R.style.JwlText_Challenge_Flashcards_Text_Main_Disconnected,
                audibleStyle = if (isAudible) R.style.JwlText_Challenge_Flashcards_Text_Main_Audible else R.style.JwlText_Challenge_Flashcards_Text_Main_Disconnected,
                secondaryStyle = R.style.JwlText_Challenge_Flashcards_Text_Secondary,
                secondaryAudibleStyle = if (isAudible) R.style.JwlText_Challenge_Flashcards_Text_Secondary_Audible else R.style.JwlText_Challenge_Flashcards_Text_Secondary
            )
        }

        fun createForChallengeQuestion(displayType: ChallengeElementDisplayType): ElementStylePackage {
            // Only AUDIO and TARGET_TEXT count as audible, and every other display type gets the
            // disconnected styling from the private overload.
            val isAudible = displayType == ChallengeElementDisplayType.AUDIO || displayType == ChallengeElementDisplayType.TARGET_TEXT
            return createForChallengeQuestion(isAudible = isAudible)
        }

        private fun createForChallengeQuestion(isAudible: Boolean): ElementStylePackage {
            return ElementStylePackage(
                connectedStyle = if (isAudible) R.style.JwlText_Challenge_Question_Connected else R.style.JwlText_Challenge_Question_Disconnected,
                disconnectedStyle = R.style.JwlText_Challenge_Question_Disconnected,
                audibleStyle = if (isAudible) R.style.JwlText_Challenge_Question_Audible else R.style.JwlText_Challenge_Question_Disconnected,
                secondaryStyle = R.style.JwlText_Challenge_Question_Secondary,
                secondaryAudibleStyle = if (isAudible) R.style.JwlText_Challenge_Question_Secondary_Audible else R.style.JwlText_Challenge_Question_Secondary
            )
        }

        /**
         * All three main states share one style and both secondary states share another, so
         * primary-text answers look the same whatever the audio state.
         */
        fun createForChallengeAnswerPrimaryText(): ElementStylePackage {
            return ElementStylePackage(
                connectedStyle = R.style.JwlText_Challenge_Answer_PrimaryText_Main,
                disconnectedStyle = R.style.JwlText_Challenge_Answer_PrimaryText_Main,
                audibleStyle = R.style.JwlText_Challenge_Answer_PrimaryText_Main,
                secondaryStyle = R.style.JwlText_Challenge_Answer_PrimaryText_Secondary,
                secondaryAudibleStyle = R.style.JwlText_Challenge_Answer_PrimaryText_Secondary
            )
        }

        /**
         * Takes no audibility flag, unlike the question and flashcard factories, so each state
         * keeps its own target-text style.
         */
        fun createForChallengeAnswerTargetText(): ElementStylePackage {
            return ElementStylePackage(
                connectedStyle = R.style.JwlText_Challenge_Answer_TargetText_Main_Connected,
                disconnectedStyle = R.style.JwlText_Challenge_Answer_TargetText_Main_Disconnected,
                audibleStyle = R.style.JwlText_Challenge_Answer_TargetText_Main_Audible,
                secondaryStyle = R.style.JwlText_Challenge_Answer_TargetText_Secondary,
                secondaryAudibleStyle = R.style.JwlText_Challenge_Answer_TargetText_Secondary_Audible
            )
        }
    }
}
