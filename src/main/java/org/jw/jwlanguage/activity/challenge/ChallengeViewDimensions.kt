/*
 * Derives pixel sizes and grid shape for challenge screens from a measured view height, the
 * device's size class and its orientation. createFrom fills the fields from resource dimensions
 * and DeviceUtil, while the constructor defaults leave spacing and heights at zero. The methods
 * chain through their parameters: a question percentage feeds calculateQuestionHeight and
 * calculateAnswerHeightPercentage, that answer share becomes pixels in calculateAnswerHeight, and
 * calculatePictureAnswerHeight splits those pixels into rows using calculateNbrGridColumns. All
 * fields are read-only, so each result depends only on its arguments and the fields.
 */
package org.jw.jwlanguage.activity.challenge

import android.content.res.Configuration
import android.content.res.Resources

import java.math.BigDecimal
import java.math.RoundingMode

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.ui.challenge.Challenge
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType
import org.jw.jwlanguage.util.DeviceUtil
import org.jw.jwlanguage.util.StandardScreenWidth

/**
 * Helper data class to collect measurements for the challenge activities
 */
data class ChallengeViewDimensions(
        val answerGridSpacingPx: Float = 0F,
        val defaultPictureHeightPx: Float = 0F,
        val extraPictureAnswerHeightPx: Float = 0F,
        val totalMeasuredViewHeightPx: Int = 0,
        val standardScreenWidth: StandardScreenWidth = DeviceUtil.standardScreenWidth,
        val isTablet: Boolean = DeviceUtil.isDeviceSizeTablet,
        val isOrientationPortrait: Boolean = true
) {
    /**
     * Tablets always use a grid; phones use one only when the question or answers are pictures.
     */
    fun useGridLayout(challenge: Challenge) = isTablet || challenge.isQuestionOrAnswerPictures

    /**
     * The when has no else branch, so every ChallengeType must be listed here. FLASHCARD gets 0
     * columns because flashcards are not laid out as an answer grid.
     */
    fun calculateNbrGridColumns(challenge: Challenge): Int {
        return when (challenge.challengeType) {
            ChallengeType.LOOK, ChallengeType.LISTEN -> if (isTablet && !isOrientationPortrait) 3 else 2
            ChallengeType.MATCH -> if (challenge.isQuestionOrAnswerPictures && isTablet) 4 else 2
            ChallengeType.FLASHCARD -> 0
        }
    }

    /**
     * Returns the question's share of totalMeasuredViewHeightPx. The answers get the remainder,
     * for example 1 - .5 = .5 for a picture LOOK question on PHONE_720.
     */
    fun calculateQuestionHeightPercentage(challenge: Challenge): Float {
        return when (challenge.challengeType) {
            ChallengeType.LOOK -> if (challenge.questionDisplayType == ChallengeElementDisplayType.PICTURE) {
                if (isTablet) .65F
                else
                    when (standardScreenWidth) {
                        StandardScreenWidth.PHONE_480 -> .45F
                        StandardScreenWidth.PHONE_720 -> .5F
                        StandardScreenWidth.PHONE_1080 -> if (isOrientationPortrait) .55F else .7F
                        else -> .6F
                    }
            } else if (isTablet) .25F else .3F
            ChallengeType.FLASHCARD -> 1F
            ChallengeType.LISTEN -> if (isTablet || isOrientationPortrait) .25F else .4F
            ChallengeType.MATCH -> .35F
        }
    }

    fun calculateQuestionHeight(challenge: Challenge, questionHeightPercentage: Float): Float {
        // For example, with a .5 share and a 1000px view this gives 500. A picture question on
        // PHONE_720 then uses the .85 factor and gets 425.
        var questionHeight = questionHeightPercentage * totalMeasuredViewHeightPx
        if (challenge.questionDisplayType == ChallengeElementDisplayType.PICTURE) {
            val factor = if (isTablet) .75F else
                when (standardScreenWidth) {
                    StandardScreenWidth.PHONE_480 -> .5F
                    StandardScreenWidth.PHONE_1440 -> .8F
                    else -> .85F
                }
            // Only the question shrinks here, because the answer height comes from the percentage
            // and not from this result.
            questionHeight *= factor
        }
        return questionHeight
    }

    fun calculateAnswerHeightPercentage(questionHeightPercentage: Float): Float {
        return 1F - questionHeightPercentage
    }

    fun calculateAnswerHeight(answerHeightPercentage: Float): Float {
        return answerHeightPercentage * totalMeasuredViewHeightPx
    }

    fun calculatePictureAnswerHeight(challenge: Challenge, totalNbrAnswers: Int, answerHeight: Float): Float {
        // With no answers, this returns the default size and never reaches the row division below.
        if (totalNbrAnswers < 1) {
            return defaultPictureHeightPx
        }

        val nbrGridColumns = calculateNbrGridColumns(challenge)

        if (challenge.challengeType === ChallengeType.FLASHCARD) {
            // Flashcards take 45% of the whole view height, truncated toward zero, for example
            // 1000px gives 450.
            return BigDecimal.valueOf(totalMeasuredViewHeightPx.toLong()).setScale(2, RoundingMode.HALF_UP)
                    .multiply(BigDecimal(.45)).setScale(0, RoundingMode.DOWN).toFloat()
        }

        val isMatchChallenge = challenge.challengeType === ChallengeType.MATCH
        // On phones, MATCH pictures keep the fixed resource height and do not scale with the grid.
        return if (isMatchChallenge && !isTablet) {
            defaultPictureHeightPx
        } else if (nbrGridColumns >= 2 && (isMatchChallenge || challenge.answerDisplayType == ChallengeElementDisplayType.PICTURE)) {
            // The row count is rounded up, so 5 answers in 2 columns need 3 rows.
            val nbrGridRows = BigDecimal.valueOf(totalNbrAnswers.toLong())
                    .divide(BigDecimal.valueOf(nbrGridColumns.toLong()), RoundingMode.UP).toInt()
            // Spacing for every row and the extra allowance are subtracted before splitting, and
            // the result is truncated. For example, (900 - 3*10 - 30) / 3 gives 280.
            BigDecimal(answerHeight.minus(nbrGridRows * answerGridSpacingPx).minus(extraPictureAnswerHeightPx).toString())
                    .divide(BigDecimal.valueOf(nbrGridRows.toLong()), RoundingMode.DOWN).toFloat()
        } else defaultPictureHeightPx

    }

    companion object {
        /**
         * getDimension returns pixel values, so every field is in px. totalViewHeightPx is the
         * base that all the percentages apply to.
         */
        fun createFrom(resources: Resources, totalViewHeightPx: Int): ChallengeViewDimensions {
            return ChallengeViewDimensions(
                    answerGridSpacingPx = resources.getDimension(R.dimen.challenge_answer_grid_spacing),
                    defaultPictureHeightPx = resources.getDimension(R.dimen.picture_element_image_height),
                    extraPictureAnswerHeightPx = resources.getDimension(R.dimen.challenge_answers_extra_picture_height_to_remove),
                    totalMeasuredViewHeightPx = totalViewHeightPx,
                    standardScreenWidth = DeviceUtil.standardScreenWidth,
                    isTablet = DeviceUtil.isDeviceSizeTablet,
                    isOrientationPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            )
        }
    }
}
