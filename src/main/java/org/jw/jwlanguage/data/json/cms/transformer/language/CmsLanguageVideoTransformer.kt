/*
 * Builds the set of video-language changes for one language by matching each video in a parsed CMS
 * language file against the rows already stored for that language code. Each video yields either a
 * DELETE copy of the stored row, or an INSERT or UPDATE record whose caption and video file fall
 * back to stored values when the JSON gives none. When a cache manager is supplied, a changed
 * video file for a video with a selected CMS file also queues a pending file replacement in that
 * cache as a side effect. The collected records are returned wrapped in a
 * CmsLanguageVideoTransformation.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson
import org.jw.jwlanguage.data.model.PendingFileReplacement
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.VideoLanguage

/**
 * Compares the CMS language JSON with the data in the local database
 * to establish the content updates that are required.
 */
@ExperimentalSerializationApi
interface CmsLanguageVideoTransformer {

    fun transformJson(
        cmsLanguageFileJsonModel: CmsLanguageFileJson
    ): CmsLanguageVideoTransformation

    companion object {
        fun createInstance(
            database: SQLiteDatabase,
            cacheManagerForContentUpdates: CacheManager? = null
        ): CmsLanguageVideoTransformer {
            return object : CmsLanguageVideoTransformer {

                override fun transformJson(
                    cmsLanguageFileJsonModel: CmsLanguageFileJson
                ): CmsLanguageVideoTransformation {
                    val languageCode = cmsLanguageFileJsonModel.languageCode
                    // Only used when a pending file replacement is queued.
                    val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(database, false)

                    // Extract the videos from the parsed JSON while converting to VideoLanguage and
                    // handling the caption/videoFile values by getting the current ones from storage
                    // when not defined in the JSON...
                    val videoLanguagesForCms = mutableSetOf<VideoLanguage>()
                    // Stored rows for this language, looked up by video ID below; a video ID
                    // absent from them is treated as new.
                    val currentVideoLanguages = PublicationDaoFactory.getVideoLanguageDAO(database, false)
                        .getVideoLanguages(languageCode)

                    // A null language or video map gives an empty transformation, and a null value
                    // under a video ID marks that video as removed.
                    cmsLanguageFileJsonModel.cmsLanguage?.videosByVideoId?.forEach { entry ->
                        val videoId = entry.key
                        val cmsVideo = entry.value
                        val oldVideoLanguage = currentVideoLanguages[videoId]
                        // The null check comes first, so a null JSON entry means DELETE even with
                        // no stored row; in that case nothing is added below.
                        val crudType = when {
                            cmsVideo == null -> CrudType.DELETE
                            oldVideoLanguage != null -> CrudType.UPDATE
                            else -> CrudType.INSERT
                        }
                        // Zero when there is no stored row, which later skips the replacement
                        // check entirely.
                        val selectedCmsFileId = oldVideoLanguage?.selectedCmsFileId ?: 0
                        if (crudType == CrudType.DELETE) {
                            // Flag a deletion for the old record in the database.
                            oldVideoLanguage?.copy(crudType = CrudType.DELETE)?.let { videoLanguagesForCms.add(it) }
                        } else {
                            // Add the version from the CMS JSON feed - including any updated caption,
                            // videoFile etc...
                            val caption = cmsVideo?.caption ?: oldVideoLanguage?.caption
                            // The fallback applies only to null, so a blank video file ID from the
                            // JSON is kept in the record even though the replacement check below
                            // ignores it.
                            val videoFileId = cmsVideo?.videoFileId ?: oldVideoLanguage?.videoFileId
                            videoLanguagesForCms.add(
                                VideoLanguage(
                                    videoId = videoId,
                                    languageCode = languageCode,
                                    caption = caption,
                                    videoFileId = videoFileId,
                                    selectedCmsFileId = selectedCmsFileId,
                                    crudType = crudType
                                )
                            )
                        }

                        // Queue a pending file replacement when the video file of an already
                        // selected CMS file changes...
                        cacheManagerForContentUpdates?.let {
                            // A positive ID implies a stored row exists; DELETE entries never
                            // queue a replacement because their new ID is null.
                            if (selectedCmsFileId > 0) {
                                // Blank IDs count as missing: stored "" with new "x" queues
                                // nothing, while stored "x" with new "y" does.
                                val existingVideoFileId = oldVideoLanguage?.videoFileId?.takeIf { it.isNotBlank() }
                                val newVideoFileId = cmsVideo?.videoFileId?.takeIf {it.isNotBlank()}

                                // Only process video file ID changes...
                                if (existingVideoFileId != null && newVideoFileId != null && existingVideoFileId != newVideoFileId) {
                                    // If no CMS file is found for the selected ID, the change is
                                    // skipped without a replacement.
                                    val existingCmsFile = cmsFileDAO.getCmsFile(selectedCmsFileId)
                                    existingCmsFile?.let {
                                        val pendingFileReplacement = PendingFileReplacement(
                                            entityType = EntityType.VIDEO,
                                            entityId = videoId,
                                            filePurpose = FilePurpose.VIDEO,
                                            oldCmsFileId = it.cmsFileId,
                                            newFileId = newVideoFileId,
                                            languageCode = languageCode
                                        )
                                        // Nothing is queued when the cache manager has no pending
                                        // update cache.
                                        cacheManagerForContentUpdates.pendingFileUpdateCache?.add(pendingFileReplacement)
                                    }
                                }
                            }
                        }
                    }

                    return CmsLanguageVideoTransformation(videoLanguagesForCms.toSet())
                }
            }
        }
    }
}
