/*
 * Turns the common CMS JSON's video map into a set of Video rows tagged INSERT, UPDATE or DELETE
 * by checking each id against the stored video table. When the JSON leaves order or logo unset,
 * the stored row's values are kept. When a cache manager is supplied, a changed logo also queues a
 * pending file replacement for the old image file. The rows are returned wrapped in a
 * CmsCommonVideoTransformation.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import android.database.sqlite.SQLiteDatabase

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import org.jw.jwlanguage.data.json.cms.transformer.DynamicallyIndexedJsonModel
import org.jw.jwlanguage.data.model.PendingFileReplacement
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.Video

@ExperimentalSerializationApi
interface CmsCommonVideoTransformer {
    /**
     * Builds a new result on each call; a null video map gives an empty set.
     */
    fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonVideoTransformation

    companion object {
        /**
         * The cache manager is optional; without it only the video rows are produced and no logo
         * replacements are queued.
         */
        fun createInstance(
            database: SQLiteDatabase, cacheManagerForContentUpdates: CacheManager? = null
        ): CmsCommonVideoTransformer {
            return object : CmsCommonVideoTransformer {
                override fun transformJson(cmsCommonJsonModel: CmsCommonJson) : CmsCommonVideoTransformation {
                    val videoResults = mutableSetOf<Video>()
                    val videoDAO = PublicationDaoFactory.getVideoDAO(database, false)
                    val fileDAO = PublicationDaoFactory.getCmsFileDAO(database, false)
                    // Each JSON entry is wrapped together with its map key and then keyed by
                    // uniqueId, so two entries with the same uniqueId keep only the later one.
                    cmsCommonJsonModel.videosByVideoId?.map {
                        DynamicallyIndexedJsonModel.createFor(it.key, it.value)
                    }?.associateBy { it.uniqueId }?.let {
                        for (entry in it) {
                            // The lookup is by uniqueId; a null result leads to the INSERT choice
                            // below and to the order and logo defaults.
                            val existingVideo = videoDAO.getVideo(entry.key)
                            // An explicit DELETE from the CMS wins; otherwise the presence of a
                            // stored row picks UPDATE over INSERT.
                            val crudType = when (entry.value.crudType == CrudType.DELETE) {
                                true -> CrudType.DELETE
                                else -> when (existingVideo == null) {
                                    true -> CrudType.INSERT
                                    else -> CrudType.UPDATE
                                }
                            }
                            when (crudType == CrudType.DELETE) {
                                // Deleting an id with no stored row emits nothing, since there is
                                // no row to remove.
                                true -> existingVideo?.let { videoResults.add(existingVideo.copy(crudType = CrudType.DELETE)) }
                                else -> videoResults.add(
                                    Video(
                                        entry.value.uniqueId,
                                        when (entry.value.jsonModel!!.order == null) {
                                            true -> when (existingVideo == null) {
                                                true -> 0
                                                else -> existingVideo.videoOrder
                                            }

                                            else -> entry.value.jsonModel!!.order!!
                                        },
                                        when (entry.value.jsonModel!!.logoId == null) {
                                            true -> when (existingVideo == null) {
                                                true -> null
                                                else -> existingVideo.logoFileId
                                            }

                                            else -> entry.value.jsonModel!!.logoId
                                        },
                                        crudType
                                    )
                                ).also {
                                    // Runs after the row is added, and only when a cache manager
                                    // was given.
                                    cacheManagerForContentUpdates?.run {
                                        val existingLogoId: String? = when (existingVideo == null) {
                                            true -> null
                                            else -> existingVideo.logoFileId?.takeIf { it.isNotBlank() }
                                        }
                                        val newLogoId: String? = entry.value.jsonModel!!.logoId?.takeIf { it.isNotBlank() }

                                        // Only queue a replacement when both logo ids are set and they differ
                                        if (!existingLogoId.isNullOrBlank() && !newLogoId.isNullOrBlank() && existingLogoId != newLogoId) {
                                            // The replacement is queued only when the old id
                                            // resolves to a stored image file, and it records that
                                            // file's cmsFileId as the one being replaced.
                                            fileDAO.getImageFile(existingLogoId)?.let {
                                                pendingFileUpdateCache.add(
                                                    PendingFileReplacement(
                                                        entityType = EntityType.VIDEO,
                                                        entityId = entry.value.uniqueId,
                                                        filePurpose = FilePurpose.VIDEO_LOGO,
                                                        oldCmsFileId = it.cmsFileId,
                                                        newFileId = newLogoId,
                                                        languageCode = null
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                    return CmsCommonVideoTransformation(videoResults.toSet())
                }
            }
        }
    }
}
