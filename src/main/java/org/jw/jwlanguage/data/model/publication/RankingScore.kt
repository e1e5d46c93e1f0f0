/*
 * Defines the two answer outcomes and their point changes, and maps a running score held between
 * -1 and 1 onto five numbered progress boxes. The box table is built once, on first use.
 * getBoxNumber scans it in ascending box order, and getRelativeProgress turns that box into a
 * percentage.
 */
package org.jw.jwlanguage.data.model.publication

import java.util.concurrent.ConcurrentSkipListMap
import kotlin.math.min

import org.jw.jwlanguage.util.AppUtils

import timber.log.Timber

enum class RankingScore(val points: Float) {
    CORRECT(0.5f),
    INCORRECT(-1f)
    ;

    companion object {
        const val NBR_BOXES = 5            // number of progress boxes
        const val RANKING_CEILING = 1f     // a ranking score cannot be greater than this
        const val RANKING_FLOOR = -1f      // a ranking score cannot be less than this

        // Lazily created map of boxes, keyed by box number.
        private val boxes: Map<Int, RankingBox> by lazy {
            initBoxes()
        }

        /**
         * Uses an exact float match, so only 0.5 and -1 map to an outcome; any other score,
         * including 0, gives null.
         */
        fun valueOfScore(score: Float): RankingScore? {
            return when (score) {
                CORRECT.points -> CORRECT
                INCORRECT.points -> INCORRECT
                else -> null
            }
        }

        /**
         * For example, 1.3 becomes 1 and -2 becomes -1.
         */
        fun coerceIntoRange(score: Float): Float {
            return score.coerceIn(RANKING_FLOOR, RANKING_CEILING)
        }

        private fun initBoxes(): Map<Int, RankingBox> {
            val boxesByNbr = ConcurrentSkipListMap<Int, RankingBox>()
            // The first box starts at the floor and the last one ends at the ceiling.
            val boxIncrement = (RANKING_CEILING - RANKING_FLOOR) / (NBR_BOXES - 1)
            var boxNbr = 1
            var boxFloor = RANKING_FLOOR
            @Suppress("LiftReturnOrAssignment")
            while (boxNbr++ <= NBR_BOXES) {
                // min stops the last box passing the ceiling: the boxes are -1..-0.5, -0.5..0,
                // 0..0.5, 0.5..1, and box 5 is 1..1.
                val boxCeiling = min(RANKING_CEILING, (boxFloor + boxIncrement))
                boxesByNbr[boxNbr - 1] = RankingBox(
                    boxNbr - 1,
                    boxFloor,
                    boxCeiling)
                boxFloor = boxCeiling
            }
            Timber.d("Initialized boxes: $boxesByNbr")
            return boxesByNbr
        }

        /**
         * The skip-list map iterates by ascending key, so the lowest matching box wins; a score no
         * box contains falls back to box 1 with a warning.
         */
        fun getBoxNumber(score: Float?): Int =
            boxes.values.firstOrNull { it.containsScore(score) }?.boxNbr
                ?: boxes.keys.first().also {
                    Timber.w("Couldn't find a box for score: $score")
                }

        /**
         * Box 1 gives 0 of 4 steps and box 5 gives 4 of 4; box 3 passes 2 and 4.
         */
        fun getRelativeProgress(score: Float): Int {
            return AppUtils.calculatePercentage(
                getBoxNumber(score) - 1,
                (NBR_BOXES - 1))
        }

        fun isNegative(score: Float): Boolean = (score < 0)
        fun isNeutral(score: Float): Boolean = (score == 0f)
        fun isPositive(score: Float): Boolean = (score > 0)
    }
}
