package org.jw.jwlanguage.data.model.publication

data class VideoCard(
    val uniqueId: Long,
    var videoName: String,
    var video: Video,
    var videoLanguage: VideoLanguage,
    var selectedFile: CmsFile?,
    var videoFiles: MutableMap<String, CmsFile>,
    var sortOrder: Int
) : Comparable<VideoCard> {

    /**
     * Orders by sortOrder alone; equal sortOrder compares as 0 even when the cards differ.
     */
    override fun compareTo(other: VideoCard): Int = sortOrder.compareTo(other.sortOrder)

    /**
     * Searches the files' own ids, not the map keys.
     */
    fun hasCmsFile(cmsFileId: Int): Boolean = videoFiles.values.any { it.cmsFileId == cmsFileId }

    /**
     * Returns whether the currently selected file is installed in prod; false when no file is selected.
     */
    fun isSelectedVideoFileReadyToPlay(): Boolean {
        return selectedFile?.isInstalledInProd() ?: false
    }
}
