/*
 * Holds one video's language entry, sorted by caption.
 */
package org.jw.jwlanguage.data.model.publication

data class VideoLanguage(
    val videoId: String,
    val languageCode: String,
    val caption: String?,
    val videoFileId: String?,
    var selectedCmsFileId: Int,
    val crudType: CrudType? = null
) : Comparable<VideoLanguage> {
    /**
     * compareValues puts a null caption before any non-null caption.
     */
    override fun compareTo(other: VideoLanguage): Int = compareValues(caption, other.caption)
}
