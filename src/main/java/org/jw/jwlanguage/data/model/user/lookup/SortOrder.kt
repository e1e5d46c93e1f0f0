/*
 * Names the two deck orderings and maps a stored natural key back to one of them.
 */
package org.jw.jwlanguage.data.model.user.lookup

import org.apache.commons.lang3.StringUtils

/**
 * Enum for the two different sort orders
 */
enum class SortOrder(val naturalKey: String) {
    LIST("LIST"),
    SHUFFLE("SHUFFLE");

    companion object {
        /**
         * Checks each constant with an exact, case-sensitive compare and returns null when no key
         * matches.
         */
        fun valueOfNaturalKey(naturalKey: String): SortOrder? {
            for (sortOrder in values()) {
                if (StringUtils.equals(naturalKey, sortOrder.naturalKey)) {
                    return sortOrder
                }
            }
            return null
        }
    }
}
