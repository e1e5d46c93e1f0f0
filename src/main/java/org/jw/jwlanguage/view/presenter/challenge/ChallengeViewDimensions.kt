/*
 * Splits a challenge view's total height into question and answer shares chosen by challenge type,
 * question display type and device size. A caller builds it through create with the total height,
 * then calls adjustDimensionsFor before reading questionHeight and answerHeight. Those two values
 * scale the stored percentages on every read, and both stay zero until adjustDimensionsFor runs.
 */
package org.jw.jwlanguage.view.presenter.challenge

import org.jw.jwlanguage.data.model.ui.challenge.Challenge
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType
import org.jw.jwlanguage.util.DeviceUtil

/**
 * Only totalViewHeight is in the primary constructor, so equals, hashCode and compareTo depend on
 * it alone, not on the percentages.
 */
data class ChallengeViewDimensions private constructor(val totalViewHeight: Int) : Comparable<ChallengeViewDimensions> {

    var questionHeightPercentage: Float = 0.toFloat()
        private set
    var answerHeightPercentage: Float = 0.toFloat()
        private set

    private var challengeType: ChallengeType? = null
    private var questionDisplayType: ChallengeElementDisplayType? = null
    private var answerDisplayType: ChallengeElementDisplayType? = null

    /**
     * The result is truncated toward zero, so 0.65 of 999 gives 649.
     */
    val questionHeight: Int
        get() = (questionHeightPercentage * totalViewHeight).toInt()

    val answerHeight: Int
        get() = (answerHeightPercentage * totalViewHeight).toInt()

    override fun compareTo(other: ChallengeViewDimensions): Int {
        return compareValues(totalViewHeight, other.totalViewHeight)
    }

    fun adjustDimensionsFor(challenge: Challenge) {
        val isTablet = DeviceUtil.isDeviceSizeTablet
        val isLargeTablet = DeviceUtil.isDeviceSizeTabletLarge

        challengeType = challenge.challengeType
        questionDisplayType = challenge.questionDisplayType
        answerDisplayType = challenge.answerDisplayType

        // Match shares sum to 0.75, leaving a quarter of the height to neither part; a flashcard
        // keeps any answer share from an earlier call.
        if (challengeType == ChallengeType.MATCH) {
            questionHeightPercentage = 0.1f
            answerHeightPercentage = 0.65f
        } else if (challengeType == ChallengeType.FLASHCARD) {
            // Flashcard display is full screen.
            questionHeightPercentage = 1f
        } else {
            if (challengeType == ChallengeType.LISTEN) {
                questionHeightPercentage = if (isTablet) 0.25f else 0.3f
            } else if (questionDisplayType == ChallengeElementDisplayType.PICTURE) {
                // The question is a picture.
                questionHeightPercentage = if (isLargeTablet) 0.6f else 0.65f
            } else {
                questionHeightPercentage = if (isTablet) 0.25f else 0.3f
            }
            // The answers take the remaining height.
            answerHeightPercentage = 1.0f - questionHeightPercentage
        }
    }

    companion object {

        fun create(totalViewHeight: Int): ChallengeViewDimensions {
            return ChallengeViewDimensions(totalViewHeight)
        }
    }
}
