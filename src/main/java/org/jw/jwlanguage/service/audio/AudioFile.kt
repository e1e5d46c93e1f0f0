package org.jw.jwlanguage.service.audio

/**
 * One element's audio as a pair of files, primary and target. Each has its own id, local and
 * remote URL, status and language code.
 */
interface AudioFile {

    val documentId: String?

    val elementId: String?

    val primaryAudioFileId: String?

    val primaryAudioFileLocalUrl: String?

    val primaryAudioFileRemoteUrl: String?

    val primaryAudioFileStatus: String?

    val primaryLanguageCode: String?

    val isPicture: Boolean

    /**
     * The target fields mirror the primary ones. The primaryFile flag in the methods below chooses
     * between the two sets.
     */
    val targetAudioFileId: String?

    val targetAudioFileLocalUrl: String?

    val targetAudioFileRemoteUrl: String?

    val targetAudioFileStatus: String?

    val targetLanguageCode: String?

    fun isAudioInstalled(primaryFile: Boolean): Boolean

    /**
     * @return true if both the primary and the target audio are installed.
     */
    fun isPrimaryAndTargetAudioInstalled(): Boolean

    /**
     * Returns the Audio File Status for the specified language
     * @param primaryFile whether the primary audio file should be used, or the target audio file.
     * @param timeoutInSeconds the number of seconds to wait before giving up.
     * @return the AudioFileStatus enum value
     */
    fun getAudioFileStatus(primaryFile: Boolean, timeoutInSeconds: Int = 2): AudioFileStatus
}
