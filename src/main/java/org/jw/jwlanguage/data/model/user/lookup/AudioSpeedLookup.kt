/*
 * An immutable lookup row for an audio speed that exposes its id, key, label and sort order
 * through Lookup. Sorting uses sortOrder alone.
 */
package org.jw.jwlanguage.data.model.user.lookup

import kotlin.comparisons.compareValues

data class AudioSpeedLookup (
        val id: Int,
        val naturalKey: String,
        val sortOrder:Int,
        val label:String,
        val speedValue:Float

        ) : Lookup, Comparable<AudioSpeedLookup> {

    /**
     * Two rows with the same sortOrder compare as 0, yet equals, which checks all five properties,
     * can still call them different.
     */
    override fun compareTo(other: AudioSpeedLookup): Int = compareValues(sortOrder, other.sortOrder)

    override fun getLookupID(): Int = id

    override fun getLookupLabel(): String = label

    override fun getLookupNaturalKey(): String = naturalKey

    override fun getLookupSortOrder(): Int = sortOrder

    override fun toString():String = label

    companion object {
        fun create(
                id: Int,
                naturalKey: String,
                sortOrder:Int,
                label:String,
                speedValue: Float): AudioSpeedLookup =
                AudioSpeedLookup(
                        id,
                        naturalKey,
                    sortOrder,
                    label,
                    speedValue
                )
    }
}
