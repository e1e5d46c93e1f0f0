/*
 * Turns the documents section of a CMS common JSON payload into Document records marked for
 * insert, update or delete. It does this by comparing each payload entry with the row already
 * stored under the same ID. A transformer reads through document and CMS-file DAOs built from the
 * given database. When a cache manager is supplied, it also queues a logo-file replacement for
 * each document whose logo ID changes. The records come back wrapped in a
 * CmsCommonDocumentTransformation.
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
import org.jw.jwlanguage.data.model.publication.Document
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FilePurpose

@ExperimentalSerializationApi
interface CmsCommonDocumentTransformer {

    fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonDocumentTransformation

    companion object {

        /**
         * The cache manager is optional; with null, no pending file replacements are queued and
         * only the Document set is produced.
         */
        fun createInstance(database: SQLiteDatabase, cacheManagerForContentUpdates: CacheManager? = null): CmsCommonDocumentTransformer {
            return object : CmsCommonDocumentTransformer {

                override fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonDocumentTransformation {

                    // Wrapped entries are keyed by uniqueId, so if two JSON entries share an ID
                    // only the last one is processed; a null documents map yields an empty result.
                    val modelDocuments: MutableSet<Document> = mutableSetOf()
                    val documentDAO = PublicationDaoFactory.getDocumentDAO(database, false)
                    val cmsFileDAO = PublicationDaoFactory.getCmsFileDAO(database, false)
                    // Document %%%%%%%%%%
                    cmsCommonJsonModel.documentsByDocumentId?.map { (key, value) ->
                        DynamicallyIndexedJsonModel.createFor(key, value)
                    }?.associateBy { it.uniqueId }?.forEach { (id, mapValue) ->
                        val document = documentDAO.getDocument(id)

                        // A DELETE in the payload wins; otherwise the stored row decides, e.g. an
                        // ID with no stored document becomes INSERT and one already present
                        // becomes UPDATE.
                        val modelDocumentCrudType =
                            if (mapValue.crudType == CrudType.DELETE) CrudType.DELETE
                            else if (document == null) CrudType.INSERT
                            else CrudType.UPDATE

                        if (modelDocumentCrudType == CrudType.DELETE) {
                            // A delete for a document that is not in the database emits nothing,
                            // since there is no row to remove.
                            document?.let {
                                modelDocuments.add(it.copy(crudType = CrudType.DELETE))
                            }
                        } else {
                            // Non-delete entries must carry a JSON model; a null here throws.
                            val modelDocument = mapValue.jsonModel!!

                            // Each field takes the payload value, then falls back to the stored
                            // value; order and pictureBook finally default to 0 or false. For
                            // example, a null payload order with a stored order of 3 gives 3, and
                            // with no stored row gives 0.
                            val modelDocumentCategoryId = modelDocument.categoryId ?: document?.categoryId
                            val modelDocumentDocumentOrder = modelDocument.order ?: document?.documentOrder ?: 0
                            val modelDocumentLogoFileId = modelDocument.logoId ?: document?.logoFileId
                            val modelDocumentPictureBook = modelDocument.isPictureBook ?: document?.pictureBook ?: false
                            val newModelDocument = Document(id, modelDocumentCrudType, modelDocumentCategoryId, modelDocumentDocumentOrder, modelDocumentLogoFileId, modelDocumentPictureBook)
                            modelDocuments.add(newModelDocument)

                            cacheManagerForContentUpdates?.let {
                                val oldId = document?.logoFileId?.takeIf(String::isNotBlank)
                                val newId = modelDocument.logoId?.takeIf(String::isNotBlank)
                                // A replacement is queued only when the old and new logo IDs are
                                // both non-blank and differ, and the old image file is still
                                // found. The queued entry links that file's cmsFileId to the new
                                // logo ID.
                                if (!oldId.isNullOrBlank() && !newId.isNullOrBlank() && oldId != newId) {
                                    val image = cmsFileDAO.getImageFile(oldId)
                                    if (image != null) {
                                        it.pendingFileUpdateCache.add(PendingFileReplacement(EntityType.DOCUMENT, id, FilePurpose.DOCUMENT_LOGO, image.cmsFileId, newId, null))
                                    }
                                }
                            }
                        }
                    }

                    // toSet hands back a separate read-only set rather than the mutable
                    // accumulator.
                    return CmsCommonDocumentTransformation(modelDocuments.toSet())
                }

            }
        }
    }
}
