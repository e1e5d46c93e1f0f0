/*
 * Holds a challenge's share of questions and token count for each box number, and orders
 * distributions by those shares.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChallengeBoxDistribution constructor(
    private val percentages: MutableMap<Int, Float>,
    private val counts: MutableMap<Int, Int>) : Comparable<ChallengeBoxDistribution>, Parcelable {

    /**
     * Walks this object's box numbers in its map's key order, and the first box whose percentages
     * differ decides the result. A box missing from the other side counts as 0. For example, 0.3
     * vs 0.3 and then 0.2 vs 0.25 gives a negative result.
     */
    override fun compareTo(other: ChallengeBoxDistribution): Int {

        var result = 0
        val boxNbrs = this.percentages.keys
        for (boxNbr in boxNbrs) {

            if (result != 0) {
                continue
            }

            result = compareValues(this.getPercentageForBoxNbr(boxNbr), other.getPercentageForBoxNbr(boxNbr))
        }

        return result
    }

    private fun getPercentageForBoxNbr(boxNbr: Int): Float {
        return percentages[boxNbr] ?: 0f
    }

    fun getCountForBoxNbr(boxNbr: Int): Int {
        return counts[boxNbr] ?: 0
    }

    val totalCount: Int
        get() {
            return this.counts.values.sum()
        }
}
