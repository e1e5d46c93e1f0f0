/*
 * Holds the language-direction flags and card counters for one flashcard session, is parcelable
 * through Parcelize, and derives a direction code and a score change from those fields.
 */
package org.jw.jwlanguage.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlashcardsAnalyticsModel(
    var isLanguageDirectionPrimary: Boolean,
    var isLanguageDirectionTarget: Boolean,
    var totalCards: Int,
    var lessonCards: Int,
    var startingScore: Int,
    var cardsViewed: Int,
    var cardsRevealed: Int,
    var cardsRanked: Int,
    var endingScore: Int
) : Parcelable {

    // Both directions -> 1, neither -> 4, primary only -> 2, target only -> 3
    fun getDirection(): Int {
        return when {
            isLanguageDirectionPrimary && isLanguageDirectionTarget -> 1
            !isLanguageDirectionPrimary && !isLanguageDirectionTarget -> 4
            // Reached only when exactly one flag is true.
            isLanguageDirectionPrimary -> 2
            else -> 3
        }
    }

    /**
     * For example, a starting score of 10 and an ending score of 7 give 3; the result is negative
     * if the score rose.
     */
    fun getProgress(): Int {
        return startingScore - endingScore
    }
}
