/*
 * Turns the elements section of a CMS common JSON payload into Element records marked for insert,
 * update or delete. Each payload entry is merged with any element already stored under the same
 * ID. Entries whose type resolves to Unknown are dropped. When a cache manager is supplied, a
 * changed picture ID queues a replacement of the old picture file. The records come back in a
 * CmsCommonElementTransformation.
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
import org.jw.jwlanguage.data.model.publication.Element
import org.jw.jwlanguage.data.model.publication.ElementType
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FilePurpose

@ExperimentalSerializationApi
interface CmsCommonElementTransformer {

    fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonElementTransformation

    companion object {

        /**
         * Passing no cache manager skips queuing picture replacements entirely.
         */
        fun createInstance(database: SQLiteDatabase, cacheManagerForContentUpdates: CacheManager? = null): CmsCommonElementTransformer {
            return object : CmsCommonElementTransformer {

                override fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonElementTransformation {

                    // Wrapped entries are keyed by uniqueId, so a repeated ID keeps only its last
                    // entry; a null elements map yields an empty set.
                    val modelElements: MutableSet<Element> = mutableSetOf()
                    val elementDAO = PublicationDaoFactory.getElementDAO(database, false)
                    val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(database, false)

                    // Element %%%%%%%%%%
                    cmsCommonJsonModel.elementsByElementId?.map { (key, value) ->
                        DynamicallyIndexedJsonModel.createFor(key, value)
                    }?.associateBy { it.uniqueId }?.forEach { (id, mapValue) ->
                        val element = elementDAO.getElement(id)

                        // A DELETE in the payload wins; otherwise the result is INSERT when no
                        // stored element exists and UPDATE when one does.
                        val modelElementCrudType =
                            if (mapValue.crudType == CrudType.DELETE) CrudType.DELETE
                            else if (element == null) CrudType.INSERT
                            else CrudType.UPDATE

                        if (modelElementCrudType == CrudType.DELETE) {
                            // Deleting an element that is not stored emits nothing.
                            element?.let {
                                modelElements.add(it.copy(crudType = CrudType.DELETE))
                            }
                        }
                        else {
                            // Non-delete entries must carry a JSON model; a null here throws.
                            val modelElement = mapValue.jsonModel!!

                            // Payload values override stored ones field by field, and order and
                            // wordCount default to 0 when both are null. For example, a null
                            // payload wordCount with a stored count of 12 keeps 12.
                            val modelElementDocumentId = modelElement.documentId ?: element?.documentId
                            val modelElementElementOrder = modelElement.order ?: element?.elementOrder ?: 0
                            // The type comes from the payload, or else from the stored element. If
                            // valueOfId yields Unknown, return@forEach skips this entry, so no
                            // record is emitted for it and no picture change is queued.
                            val modelElementElementType = (modelElement.type ?: element?.elementType)
                                .let { ElementType.valueOfId(it) }
                                .takeUnless { it == ElementType.Unknown } ?: return@forEach
                            val modelElementPictureId = modelElement.pictureId ?: element?.pictureId
                            val modelElementWordCount = modelElement.wordCount ?: element?.wordCount ?: 0
                            val modelElementCaps = modelElement.caps ?: element?.caps
                            val modelElementPunctuation = modelElement.punctuation ?: element?.punctuation
                            val newModelElement = Element(id, modelElementDocumentId, modelElementElementOrder, modelElementElementType.id, modelElementPictureId, modelElementWordCount, modelElementCaps, modelElementPunctuation, modelElementCrudType)
                            modelElements.add(newModelElement)

                            // Queue replacement of the old picture file when the picture ID changes
                            cacheManagerForContentUpdates?.let {
                                val oldPictureId = element?.pictureId?.takeIf(String::isNotBlank)
                                val newPictureId = modelElement.pictureId?.takeIf(String::isNotBlank)
                                if (!oldPictureId.isNullOrBlank() && !newPictureId.isNullOrBlank() && oldPictureId != newPictureId) {
                                    // Files are looked up by the old picture ID with the PICTURE
                                    // purpose. If several match, the first value in the returned
                                    // map supplies the cmsFileId for the replacement.
                                    val existingPictureCmsFiles = cmsFileDAO.getCmsFilesByFileIdAndPurpose(oldPictureId, FilePurpose.PICTURE)
                                    if (!existingPictureCmsFiles.isNullOrEmpty()) {
                                        existingPictureCmsFiles.values.firstOrNull()?.let { pictureCmsFile ->
                                            it.pendingFileUpdateCache.add(PendingFileReplacement(EntityType.ELEMENT, id, FilePurpose.PICTURE, pictureCmsFile.cmsFileId, newPictureId, null))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // toSet hands back a separate read-only set rather than the mutable
                    // accumulator.
                    return CmsCommonElementTransformation(modelElements.toSet())
                }
            }
        }
    }
}
