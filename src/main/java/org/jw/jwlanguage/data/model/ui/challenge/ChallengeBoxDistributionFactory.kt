/*
 * Turns a question count from 1 to 20 and the number of items in each box into a count of
 * questions to draw from each box. A fixed five-box table gives the starting counts. Any box
 * holding fewer items than its starting count gives up the difference as spare tokens. These
 * tokens go out one per box per pass, lowest box first, to boxes that still have room. The final
 * counts and their rounded shares of the question count are wrapped in a ChallengeBoxDistribution.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import timber.log.Timber
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ConcurrentSkipListSet
import kotlin.math.max

internal object ChallengeBoxDistributionFactory {

    /**
     * Standard split for each question count. Each row's five counts add up to nbrQuestions and
     * favour the lower boxes, and its percentages are stored alongside the counts rather than
     * computed from them.
     */
    private enum class ChallengeDistribution5Box constructor(
            val nbrQuestions: Int,
            val box1Count: Int, val box2Count: Int, val box3Count: Int, val box4Count: Int, val box5Count: Int,
            val box1Pct: Float, val box2Pct: Float, val box3Pct: Float, val box4Pct: Float, val box5Pct: Float) {

        NBR_QUESTIONS_1(1, 1, 0, 0, 0, 0, 1f, 0f, 0f, 0f, 0f),
        NBR_QUESTIONS_2(2, 1, 1, 0, 0, 0, 0.5f, 0.5f, 0f, 0f, 0f),
        NBR_QUESTIONS_3(3, 1, 1, 1, 0, 0, 0.34f, 0.33f, 0.33f, 0f, 0f),
        NBR_QUESTIONS_4(4, 2, 1, 1, 0, 0, 0.5f, 0.25f, 0.25f, 0f, 0f),
        NBR_QUESTIONS_5(5, 2, 2, 1, 0, 0, 0.4f, 0.4f, 0.2f, 0f, 0f),
        NBR_QUESTIONS_6(6, 2, 2, 1, 1, 0, 0.33f, 0.33f, 0.17f, 0.17f, 0f),
        NBR_QUESTIONS_7(7, 2, 2, 1, 1, 1, 0.29f, 0.29f, 0.14f, 0.14f, 0.14f),
        NBR_QUESTIONS_8(8, 3, 2, 1, 1, 1, 0.36f, 0.25f, 0.13f, 0.13f, 0.13f),
        NBR_QUESTIONS_9(9, 3, 3, 1, 1, 1, 0.32f, 0.32f, 0.12f, 0.12f, 0.12f),
        NBR_QUESTIONS_10(10, 3, 3, 2, 1, 1, 0.3f, 0.3f, 0.2f, 0.1f, 0.1f),
        NBR_QUESTIONS_11(11, 3, 3, 3, 1, 1, 0.28f, 0.28f, 0.28f, 0.08f, 0.08f),
        NBR_QUESTIONS_12(12, 4, 3, 3, 1, 1, 0.3f, 0.25f, 0.25f, 0.1f, 0.1f),
        NBR_QUESTIONS_13(13, 4, 3, 3, 2, 1, 0.27f, 0.25f, 0.25f, 0.15f, 0.08f),
        NBR_QUESTIONS_14(14, 4, 4, 3, 2, 1, 0.27f, 0.27f, 0.23f, 0.15f, 0.08f),
        NBR_QUESTIONS_15(15, 4, 4, 4, 2, 1, 0.27f, 0.27f, 0.27f, 0.13f, 0.06f),
        NBR_QUESTIONS_16(16, 4, 4, 4, 2, 2, 0.27f, 0.27f, 0.26f, 0.1f, 0.1f),
        NBR_QUESTIONS_17(17, 5, 4, 4, 2, 2, 0.29f, 0.26f, 0.25f, 0.1f, 0.1f),
        NBR_QUESTIONS_18(18, 5, 5, 4, 2, 2, 0.29f, 0.29f, 0.22f, 0.1f, 0.1f),
        NBR_QUESTIONS_19(19, 5, 5, 5, 2, 2, 0.26f, 0.26f, 0.26f, 0.11f, 0.11f),
        NBR_QUESTIONS_20(20, 5, 5, 5, 3, 2, 0.26f, 0.26f, 0.26f, 0.13f, 0.09f);

        /**
         * Builds a new sorted map keyed 1 to 5 on every read, so callers can change the result
         * without touching the enum.
         */
        val distributionPercentages: MutableMap<Int, Float>
            get() {
                val distributionPercentages = ConcurrentSkipListMap<Int, Float>()
                distributionPercentages[1] = this.box1Pct
                distributionPercentages[2] = this.box2Pct
                distributionPercentages[3] = this.box3Pct
                distributionPercentages[4] = this.box4Pct
                distributionPercentages[5] = this.box5Pct
                return distributionPercentages
            }

        val distributionCounts: MutableMap<Int, Int>
            get() {

                val distributionCounts = ConcurrentSkipListMap<Int, Int>()
                distributionCounts[1] = this.box1Count
                distributionCounts[2] = this.box2Count
                distributionCounts[3] = this.box3Count
                distributionCounts[4] = this.box4Count
                distributionCounts[5] = this.box5Count
                return distributionCounts
            }

        companion object {

            /**
             * Looks up the row whose nbrQuestions matches exactly, and any count outside 1 to 20
             * throws a RuntimeException.
             */
            fun create(numberOfQuestions: Int): ChallengeDistribution5Box {
                return ChallengeDistribution5Box.values().firstOrNull { it.nbrQuestions == numberOfQuestions }
                        ?: throw RuntimeException("Can't create a distribution for $numberOfQuestions questions")
            }
        }
    }

    /**
     * Every key in boxes must be a box number from 1 to 5, because counts[boxNbr]!! throws for any
     * other key. Each value is the number of items that box holds.
     */
    internal fun create(nbrQuestions: Int, boxes: Map<Int, Int>): ChallengeBoxDistribution {

        val standardDistribution = ChallengeDistribution5Box.create(nbrQuestions)

        Timber.d("Starting with standard distribution for $nbrQuestions questions: ${standardDistribution.distributionPercentages.values.joinToString(", ")}")

        // Create a copy of the standard distribution
        val counts = ConcurrentSkipListMap(standardDistribution.distributionCounts)

        // Note the non-empty boxes and set aside the tokens of the standard distribution that a box can't hold,
        // to redistribute them afterwards.
        val emptyBoxes = ConcurrentSkipListSet<Int>()
        // Holds one entry per spare token. Every entry is the constant 1, so only the queue's size
        // matters, and each poll hands one token to a box.
        val boxesToDistributeFrom = ConcurrentLinkedQueue<Int>()
        for (boxNbr in boxes.keys.sorted()) {

            val boxSize = boxes[boxNbr]!!

            if (boxSize > 0) {
                emptyBoxes.add(boxNbr)
            }

            // if a box holds less than the standard distribution asks for, the difference
            // becomes spare tokens to hand out to other boxes
            val standardBoxSize = counts[boxNbr]!!
            // Example with 5 questions, standard counts 2,2,1,0,0 and boxes holding 1,5,0,3,0. Box
            // 1 gives up 1 token and drops to 1, and box 3 gives up 1 and drops to 0, so the queue
            // holds 2.
            val spareTokens = max(0, standardBoxSize - boxSize)
            if (spareTokens > 0) {
                for (i in 1..spareTokens) {
                    boxesToDistributeFrom.add(1)
                }

                // subtract from the standard box size since we are pulling these out
                counts[boxNbr] = max(0, counts[boxNbr]!! - spareTokens)
            }
        }

        // Add first in 1 token, then 2nd in 1 token, then 3rd in 1 token, etc. continue this
        // until no box has bandwidth left or until you distribute all the spare tokens.

        while (!boxesToDistributeFrom.isEmpty()) {

            // Each pass gives at most one token to each box with room left. A pass that finds room
            // while tokens remain always polls at least one, so the loop ends. In the example, box
            // 2 rises to 3 and box 4 to 1, which empties the queue.
            var anyBandwidthAvailable = false
            for (boxNbr in boxes.keys.sorted()) {

                val boxSize = boxes[boxNbr]!!
                if (boxSize > 0) {

                    // check how much bandwidth this box has
                    val nbrTokensAvailable = max(0, boxSize - counts[boxNbr]!!)

                    if (nbrTokensAvailable > 0) {

                        anyBandwidthAvailable = true

                        Timber.d("Box $boxNbr has bandwidth for $nbrTokensAvailable extra tokens")

                        // Add 1 token to this box
                        if (boxesToDistributeFrom.poll() != null) {
                            counts[boxNbr] = counts[boxNbr]!! + 1
                            Timber.d("Added 1 extra token to Box $boxNbr so its token count is now ${counts[boxNbr]}")
                        }
                    }
                }
            }

            // no bandwidth available - stop, even if tokens remain
            if (!anyBandwidthAvailable) {
                // Tokens still left here are dropped, so totalCount can end below nbrQuestions
                // when the boxes hold too few items overall.
                break
            }
        }

        // calculate percentages based on final counts
        val percentages = ConcurrentSkipListMap<Int, Float>()
        // Percentages cover only the keys of boxes. Counts keeps all five standard boxes, and a
        // box absent from boxes keeps its standard count.
        for (boxNbr in boxes.keys.sorted()) {

            val boxSize = counts.get(boxNbr) ?: 0

            // Share of the question count, rounded half-up to two decimals. For example, 1 of 3
            // gives 0.33 and 2 of 3 gives 0.67, and the worked example ends at 0.2, 0.6, 0, 0.2,
            // 0.
            val percentage = BigDecimal(boxSize.toDouble() / nbrQuestions)
                    .setScale(2, RoundingMode.HALF_UP)
                    .toFloat()

            percentages[boxNbr] = percentage
        }

        val distribution = ChallengeBoxDistribution(percentages, counts)
        Timber.d("Customized distribution: $distribution")

        return distribution
    }
}
