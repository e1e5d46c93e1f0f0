/*
 * Describes a video with an optional logo file and change type; videos sort by videoOrder alone.
 */
package org.jw.jwlanguage.data.model.publication

import kotlin.comparisons.compareValues

data class Video(
        val videoId: String,
        val videoOrder: Int,
        val logoFileId: String?,
        val crudType: CrudType? = null)
    : Comparable<Video> {

    override fun compareTo(other: Video): Int = compareValues(this.videoOrder, other.videoOrder)
}
