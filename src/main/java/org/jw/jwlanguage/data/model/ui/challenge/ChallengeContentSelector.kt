/*
 * Picks which numbered box the next challenge question should come from, using a weighted die roll
 * over a queue of tokens for each box. create gets the distribution from
 * ChallengeBoxDistributionFactory and fills each box's queue with one token per counted question.
 * selectBox rolls a die with one side per remaining token, maps the roll to a box and removes one
 * token from that box, so no box is picked more often than its count. canSelectABox reports
 * whether any token is left. The selector is written to a Parcel by hand and read back in the same
 * field order.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import java.util.Queue
import java.util.Random
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentSkipListMap
import timber.log.Timber

data class ChallengeContentSelector(
    val distribution: ChallengeBoxDistribution,
    var tokens: MutableMap<@JvmSuppressWildcards Int, Queue<Int>>): Comparable<ChallengeContentSelector>,
    Parcelable {

    /**
     * Ties on distribution are broken by queue sizes, over the keys of both selectors in order. A box
     * missing from one selector has a null size, which sorts before any number.
     */
    override fun compareTo(other: ChallengeContentSelector): Int {
        var comparison = distribution.compareTo(other.distribution)
        if (comparison == 0) {
            for (boxNbr in (tokens.keys + other.tokens.keys).toSortedSet()) {
                val thisTokenSize = tokens[boxNbr]?.size
                val thatTokenSize = other.tokens[boxNbr]?.size
                comparison = compareValues(thisTokenSize, thatTokenSize)
                if (comparison != 0) {
                    break
                }
            }
        }
        return comparison
    }

    /**
     * Returns true as soon as any queue has a head, and false for an empty map. Callers can check
     * it before selectBox to avoid the -1 result.
     */
    fun canSelectABox(): Boolean {
        for (queue in tokens.values) {
            if (queue.peek() != null) {
                return true
            }
        }
        return false
    }

    /**
     * Gives null when the box is not in the map or its queue is already empty.
     */
    private fun takeToken(boxNbr: Int): Int? {
        return tokens[Integer.valueOf(boxNbr)]?.poll()
    }

    /**
     * The tokens {1: 3, 2: 0, 3: 2} give box 1 the sides 1..3, box 2 the range 0..0 and box 3 the
     * sides 4..5, so the die has 5 sides. A roll of 4 selects box 3 and removes one of its tokens.
     * Returns -1 when no box can be chosen.
     */
    fun selectBox(): Int {
        // The ranges never overlap, so the order in which this map is searched by box number does
        // not change the result.
        val sideMap = ConcurrentSkipListMap<Int, IntArray>()

        // Give each Box a range of die sides as wide as its token count
        var totalTokens = 0
        var nbr = 0
        var boxTokensInfo = StringBuilder("Box tokens:")
        for ((boxNbr, queue) in tokens.entries) {
            val boxTokens = queue.size
            totalTokens += boxTokens
            if (boxTokens > 0) {
                nbr++
                val rangeEnd = nbr + boxTokens - 1
                sideMap[boxNbr] = intArrayOf(nbr, rangeEnd)
                nbr = rangeEnd
            } else {
                // A roll is always at least 1, so a box with the range 0..0 can never be selected.
                sideMap[boxNbr] = intArrayOf(0, 0)
            }
            boxTokensInfo.append("\n\tBox $boxNbr has $boxTokens tokens, with a range of: ${sideMap[boxNbr]?.first()}..${sideMap[boxNbr]?.last()}")
        }
        Timber.d(message = boxTokensInfo.toString())

        // Random.nextInt(0) would throw, so an empty selector returns -1 here without touching any
        // queue.
        if (totalTokens < 1) {
            Timber.e(RuntimeException("Can't roll the die when no tokens are left; check your math!"))
            return -1
        }
        val rand = Random()
        val nextInt = rand.nextInt(totalTokens)
        // nextInt gives 0 to totalTokens - 1, and adding one moves the roll onto the 1-based
        // ranges built above.
        val roll = nextInt + 1

        // Determine which Box gets selected based on the die roll
        var selectedBox: Int = -1
        for ((boxNbr, boxSide) in sideMap.entries) {
            val lowerBound: Int = boxSide.first()
            val upperBound: Int = boxSide.last()
            if (roll in lowerBound..upperBound) {
                selectedBox = boxNbr
                break
            }
        }

        // Log the outcome and take a token from the selected Box
        if (selectedBox == -1) {
            Timber.e(RuntimeException("Die had $totalTokens sides and its roll of $roll did not land within a range for any Box!"))
        } else {
            Timber.d("Die had $totalTokens sides and its roll of $roll landed on Box $selectedBox")
            // Removing the token means the next call rolls a die with one fewer side.
            val takeToken = takeToken(selectedBox)
            if (takeToken == null) {
                Timber.e(RuntimeException("No more tokens were left for Box $selectedBox"))
            }
        }

        return selectedBox
    }

    override fun describeContents() = 0

    /**
     * createFromParcel reads in this same order: the distribution, then the entry count, then each
     * key followed by its queue.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        distribution.writeToParcel(parcel, i)
        parcel.writeInt(tokens.size)
        for ((key, value) in tokens.entries) {
            parcel.writeInt(key)
            parcel.writeValue(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeContentSelector> = object : Parcelable.Creator<ChallengeContentSelector> {
            override fun createFromParcel(parcel: Parcel): ChallengeContentSelector {
                val distribution = parcelableCreator<ChallengeBoxDistribution>().createFromParcel(parcel)

                val tokenCount = parcel.readInt()
                // Keeps the keys in the order they were written, which is the iteration order of
                // the map that was parcelled.
                val tokens = LinkedHashMap<Int, Queue<Int>>(tokenCount)
                for (i in 0 until tokenCount) {
                    val key = parcel.readInt()
                    tokens[key] = parcel.readValue(ChallengeContentSelector::class.java.classLoader) as Queue<Int>
                }
                return ChallengeContentSelector(distribution, tokens)
            }

            override fun newArray(size: Int): Array<ChallengeContentSelector?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every key in boxes gets a queue, even when its count is zero, so every box appears in
         * the map. Only the size of a queue matters, since each token is the value 1. The sorted
         * map lays out the die ranges from the lowest box number up.
         */
        fun create(nbrQuestions: Int, boxes: Map<Int, Int>): ChallengeContentSelector {
            val distribution = ChallengeBoxDistributionFactory.create(nbrQuestions, boxes)

            val tokens = ConcurrentSkipListMap<Int, Queue<Int>>()
            for (boxNbr in boxes.keys) {
                val queue: Queue<Int> = ConcurrentLinkedQueue()
                tokens[boxNbr] = queue
                val count = distribution.getCountForBoxNbr(boxNbr)
                if (count > 0) {
                    for (i in 1..count) {
                        tokens[boxNbr]?.add(1)
                    }
                }
            }

            return ChallengeContentSelector(distribution, tokens)
        }
    }
}
