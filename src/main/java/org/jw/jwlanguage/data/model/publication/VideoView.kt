/*
 * Holds one video's metadata in mutable fields and orders videos by their file label alone.
 */
package org.jw.jwlanguage.data.model.publication

data class VideoView(
    var videoId: String? = null,
    var videoOrder: Int = -1,
    var videoName: String? = null,
    var languageCode: String? = null,
    var logoFileId: String? = null,
    var videoFileId: String? = null,
    var videoCmsFileId: Int = 0,
    var videoFileSize: Int = 0,
    var videoFileRemoteUrl: String? = null,
    var videoFileLocalUrl: String? = null,
    var videoFileStatus: String? = null,
    var videoFileWidth: Int = -1,
    var videoFileHeight: Int = -1,
    var videoFileLabel: String? = null
) : Comparable<VideoView> {

    /**
     * Compare videos by file label.
     */
    override fun compareTo(other: VideoView): Int {
        // A null label sorts before any non-null one; two views with the same label but a
        // different videoId compare as zero while data-class equals stays false.
        return compareValues(videoFileLabel, other.videoFileLabel)
    }
}
