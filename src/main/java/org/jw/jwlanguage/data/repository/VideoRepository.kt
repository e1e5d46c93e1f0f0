/*
 * Declares video lookups by id and language code, plus one write. updateSelectedVideo records
 * which CmsFile id is chosen for a video in a language. Unlike the other repositories, the
 * parameters here are non-null.
 */
package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.Video
import org.jw.jwlanguage.data.model.publication.VideoCard
import org.jw.jwlanguage.data.model.publication.VideoLanguage

interface VideoRepository {
    fun updateSelectedVideo(videoId: String, languageCode: String, selectedCmsFileId: Int)
    fun getInstalledVideoFiles(languageCode: String): Set<CmsFile>
    fun getAvailableVideos(languageCode: String, highestQuality: Boolean): List<CmsFile>
    /**
     * Takes the same arguments as getAvailableVideos but returns a single Long instead of the file
     * list.
     */
    fun getAvailableVideoSizes(languageCode: String, highestQuality: Boolean): Long
    /**
     * Resolves one VideoLanguage to a file, or null.
     */
    fun getAvailableVideo(videoLanguage: VideoLanguage, highestQuality: Boolean): CmsFile?
    fun isVideoInstalled(videoId: String, languageCode: String): Boolean
    fun getVideo(videoId: String): Video?
    fun getVideoLanguage(videoId: String, languageCode: String): VideoLanguage?
    fun getAvailableVideoLanguages(languageCode: String): List<VideoLanguage>
    fun getVideoLanguages(languageCode: String): List<VideoLanguage>
    fun getVideoLanguagesByVideoId(languageCode: String): Map<String, VideoLanguage>
    fun getAllVideos(): List<Video>
    fun getVideoFiles(videoLanguage: VideoLanguage): Map<String, CmsFile>
    /**
     * Picks a card for a video language by sort order, with a nullable result.
     */
    fun getVideoCard(targetVideoLanguage: VideoLanguage, sortOrder: Int): VideoCard?
}
