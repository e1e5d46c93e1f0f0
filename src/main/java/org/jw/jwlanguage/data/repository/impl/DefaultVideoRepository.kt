/*
 * Serves video metadata and per-language video records from DAOs, and turns them into VideoCards
 * and downloadable files. A VideoLanguage counts as installed when its selectedCmsFileId is
 * positive and as available otherwise. getAvailableVideos calls getAvailableVideo for each
 * available language. That goes through getVideoCard and getVideoFiles, which resolve file ids
 * into CmsFiles via the cms file repository. getAvailableVideoSizes totals the chosen files.
 * updateSelectedVideo stores a selection and then refreshes the language content-size statistics.
 */
package org.jw.jwlanguage.data.repository.impl

import org.jw.jwlanguage.data.dao.publication.VideoDAO
import org.jw.jwlanguage.data.dao.publication.VideoLanguageDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.Video
import org.jw.jwlanguage.data.model.publication.VideoCard
import org.jw.jwlanguage.data.model.publication.VideoLanguage
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.data.repository.VideoRepository
import org.jw.mobile.android.core.convertBytesToKBs

object DefaultVideoRepository : VideoRepository
{
    // A new DAO is requested from the factory on every access. Neither DAO getter caches its
    // result.
    private val videoDAO: VideoDAO
        get() = PublicationDaoFactory.getVideoDAO(null, true)

    private val videoLanguageDAO: VideoLanguageDAO
        get() = PublicationDaoFactory.getVideoLanguageDAO(null, true)

    override fun getVideo(videoId: String): Video?
    {
        return videoDAO.getVideo(videoId)
    }

    override fun getAllVideos(): List<Video>
    {
        return videoDAO.allVideos
    }

    override fun getVideoLanguage(videoId: String, languageCode: String): VideoLanguage?
    {
        return videoLanguageDAO.getVideoLanguage(videoId, languageCode)
    }

    override fun isVideoInstalled(videoId: String, languageCode: String): Boolean
    {
        // Installed means selectedCmsFileId > 0. Zero or a negative id means the video is not
        // installed.
        return videoLanguageDAO.getVideoLanguage(videoId, languageCode).selectedCmsFileId > 0
    }

    override fun getVideoLanguages(languageCode: String): List<VideoLanguage>
    {
        // Returns the values of the DAO's videoId-keyed map, in that map's iteration order.
        return videoLanguageDAO.getVideoLanguages(languageCode).values.toList()
    }

    override fun getVideoLanguagesByVideoId(languageCode: String): Map<String, VideoLanguage>
    {
        return videoLanguageDAO.getVideoLanguages(languageCode)
    }

    override fun getAvailableVideoLanguages(languageCode: String): List<VideoLanguage>
    {
        /** Only videos that are not installed yet */
        return getVideoLanguages(languageCode).filter { it.selectedCmsFileId < 1 }
    }

    override fun getAvailableVideoSizes(languageCode: String, highestQuality: Boolean): Long
    {
        var videoSizesBytes: Long = 0

        val videos = getAvailableVideos(languageCode, highestQuality)
        // Sums the byte sizes before converting. For example, files of 1024 and 2048 bytes pass
        // 3072 bytes to convertBytesToKBs.
        videos.forEach { videoSizesBytes += it.fileSize }

        return videoSizesBytes.convertBytesToKBs()
    }

    override fun getAvailableVideos(languageCode: String, highestQuality: Boolean): List<CmsFile>
    {
        val videos = mutableListOf<CmsFile>()
        val videoLanguages = getAvailableVideoLanguages(languageCode)

        for (videoLang in videoLanguages)
        {
            val video = getAvailableVideo(videoLang, highestQuality)
            // A language with no card or no labelled file is skipped, so the result can be shorter
            // than the list of available languages.
            if (video != null)
            {
                videos.add(video)
            }
        }

        return videos.toList()
    }

    override fun getAvailableVideo(videoLanguage: VideoLanguage, highestQuality: Boolean): CmsFile?
    {
        // A sort order of 0 is passed because only the card's videoFiles are used here.
        val videoCard = getVideoCard(videoLanguage, 0) ?: return null

        val videoFiles = videoCard.videoFiles

        if (videoFiles.isEmpty()) return null

        /** Sort by label */
        val videoFilesAry = videoFiles.values.toMutableList()

        if (videoFilesAry.size > 1)
        {
            // Sorts by label string, ascending. For labels "240p", "360p" and "720p", the first
            // file is "240p", or "720p" after the reverse for highestQuality.
            videoFilesAry.sortBy { it.label }
        }

        if (highestQuality)
        {
            /** Reverse order */
            videoFilesAry.reverse()
        }

        return if (videoFilesAry.isNotEmpty()) videoFilesAry[0] else null
    }

    override fun getVideoFiles(videoLanguage: VideoLanguage): Map<String, CmsFile>
    {
        val videoFiles = mutableMapOf<String, CmsFile>()

        // A null videoFileId yields an empty map. Otherwise the map holds only the files found for
        // that single id.
        videoLanguage.videoFileId?.let { videoFileId ->
            val files = RepositoryFactory.cmsFileRepository.getCmsFilesByFileIds(listOf(videoFileId))
            // Files with a null label are dropped. A later file with the same label replaces the
            // earlier one.
            files.forEach { file -> file.label?.let { label -> videoFiles[label] = file } }
        }

        return videoFiles.toMap()
    }

    override fun getInstalledVideoFiles(languageCode: String): Set<CmsFile>
    {
        val videoFiles = mutableSetOf<CmsFile>()
        val videoLanguages: List<VideoLanguage> = getVideoLanguages(languageCode)

        for (videoLanguage in videoLanguages)
        {
            // Only installed records are looked up. A file is kept only when it exists and
            // isAvailable() returns false. The set drops equal files.
            if (videoLanguage.selectedCmsFileId > 0)
            {
                val cmsFile = RepositoryFactory.cmsFileRepository.getCmsFile(videoLanguage.selectedCmsFileId)
                if (cmsFile != null && !cmsFile.isAvailable())
                {
                    videoFiles.add(cmsFile)
                }
            }
        }

        return videoFiles.toSet()
    }

    override fun getVideoCard(targetVideoLanguage: VideoLanguage, sortOrder: Int): VideoCard?
    {
        // Returns null when the video itself is missing, before any caption or file lookup.
        val video = getVideo(targetVideoLanguage.videoId) ?: return null
        val primaryVideoLanguage = getVideoLanguage(targetVideoLanguage.videoId, LanguageState.getPrimaryLanguageCode())
        // Prefers the caption from the primary-language record, then the target record's caption,
        // then an empty string.
        val caption = primaryVideoLanguage?.caption ?: targetVideoLanguage.caption ?: ""

        val videoFiles = getVideoFiles(targetVideoLanguage)
        // The selected id is passed as stored, including 0 for an uninstalled video.
        val cmsFile = RepositoryFactory.cmsFileRepository.getCmsFile(targetVideoLanguage.selectedCmsFileId)

        // The card id comes from videoId.hashCode(), so the same video always gets the same id.
        return VideoCard(video.videoId.hashCode().toLong(), caption, video, targetVideoLanguage, cmsFile, videoFiles.toMutableMap(), sortOrder)
    }

    override fun updateSelectedVideo(videoId: String, languageCode: String, selectedCmsFileId: Int)
    {
        // The DAO update runs first, so the size refresh below sees the new selection.
        videoLanguageDAO.updateSelectedVideo(videoId, languageCode, selectedCmsFileId)

        /** Update stats */
        RepositoryFactory.languageRepository.refreshLanguageContentSize(LanguageState.getPrimaryLanguageCode(), languageCode)
    }
}
