/*
 * Holds one ZentaBex with its items, a sort position and a selection flag; instances sort by
 * sortOrder and print as their items joined.
 */
package org.jw.jwlanguage.data.model.user

data class ZentaBex(
        val zentaBexId: Int,
        val isSuggested: Boolean,
        var sortOrder: Int,
        var selected: Boolean,
        var zentaBexItems: List<ZentaBexItem>
) : Comparable<ZentaBex> {

    companion object {

        /**
         * Forwards its arguments to the constructor unchanged, with suggested filling isSuggested.
         */
        fun create(
                zentaBexId: Int,
                suggested: Boolean,
                sortOrder: Int,
                selected: Boolean,
                zentaBexItems: List<ZentaBexItem>
        ): ZentaBex {
            return ZentaBex(
                    zentaBexId,
                    suggested,
                    sortOrder,
                    selected,
                    zentaBexItems
            )
        }
    }

    override fun compareTo(other: ZentaBex): Int {
        return compareValues(sortOrder, other.sortOrder)
    }

    override fun toString(): String {
        // Joins each item's toString with ", ", so two items give "a, b".
        return zentaBexItems.toTypedArray().joinToString()
    }

    fun nbrItems(): Int {
        return zentaBexItems.size
    }

}
