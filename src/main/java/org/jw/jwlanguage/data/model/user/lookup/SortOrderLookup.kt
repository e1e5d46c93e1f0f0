/*
 * Holds one sort-order option as a lookup row that orders by sortOrder alone and shows its stored
 * label text.
 */
package org.jw.jwlanguage.data.model.user.lookup

import org.jw.jwlanguage.data.model.AppStringKey

data class SortOrderLookup(
    val id: Int,
    val naturalKey: String,
    val sortOrder: Int,
    val label: String,
    val stringKey: AppStringKey
) : Lookup, Comparable<SortOrderLookup> {

    /**
     * Only sortOrder is compared, so rows with different ids but the same sortOrder rank as equal.
     */
    override fun compareTo(other: SortOrderLookup): Int = sortOrder.compareTo(other.sortOrder)

    /**
     * Returns the stored label as it is, the same text getLookupLabel gives.
     */
    override fun toString(): String = label

    override fun getLookupID(): Int = id
    override fun getLookupLabel(): String = label
    override fun getLookupNaturalKey(): String = naturalKey
    override fun getLookupSortOrder(): Int = sortOrder

    companion object {
        /**
         * Passes every argument unchanged to the constructor.
         */
        fun create(id: Int, naturalKey: String, sortOrder: Int, label: String, stringKey: AppStringKey): SortOrderLookup =
            SortOrderLookup(id, naturalKey, sortOrder, label, stringKey)
    }
}
