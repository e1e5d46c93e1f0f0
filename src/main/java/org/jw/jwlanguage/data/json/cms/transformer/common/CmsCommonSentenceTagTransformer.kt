/*
 * Turns the sentence tags in a common CMS JSON model into SentenceTag records marked for insert,
 * update or delete. The factory returns an anonymous implementation that keys each incoming entry
 * by its unique id. It looks up the stored tag through a DAO bound to the given database. It then
 * picks the CRUD type from the entry's own delete flag and from whether the tag already exists.
 * Each call builds its results in a local set, so calls share no state except the database.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import org.jw.jwlanguage.data.json.cms.transformer.DynamicallyIndexedJsonModel
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.SentenceTag

@ExperimentalSerializationApi
interface CmsCommonSentenceTagTransformer {

    /**
     * Reads the database on every call; a model with no sentence tags yields an empty
     * transformation.
     */
    fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonSentenceTagTransformation

    companion object {

        /**
         * Create a new Instance
         *
         * @param database SQLite database
         */
        fun createInstance(database: SQLiteDatabase): CmsCommonSentenceTagTransformer {
            return object : CmsCommonSentenceTagTransformer {

                override fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonSentenceTagTransformation {
                    val sentenceTags = mutableSetOf<SentenceTag>()
                    val sentenceTagDAO = PublicationDaoFactory.getSentenceTagDAO(database, false)

                    // Keyed by uniqueId, so two entries with the same id collapse to the last one
                    // mapped.
                    val incomingSentenceTags = cmsCommonJsonModel.sentenceTagsByTagId
                        ?.map { (key, value) ->
                            DynamicallyIndexedJsonModel.createFor(
                                key,
                                value
                            )
                        }
                        ?.associateBy { it.uniqueId }

                    incomingSentenceTags?.forEach { (tagId, jsonModel) ->
                        val sentenceTag = sentenceTagDAO.getSentenceTag(tagId)

                        // A delete in the JSON wins over existence; otherwise a stored tag means
                        // UPDATE and a missing one means INSERT.
                        val type = when {
                            jsonModel.crudType == CrudType.DELETE -> CrudType.DELETE
                            sentenceTag != null -> CrudType.UPDATE
                            else -> CrudType.INSERT
                        }

                        when (type) {
                            // The !! assumes every non-delete entry carries its JSON model.
                            CrudType.UPDATE, CrudType.INSERT -> sentenceTags.add(
                                SentenceTag(
                                    jsonModel.uniqueId,
                                    //a missing order falls back to the stored order, then to 0
                                    jsonModel.jsonModel!!.order
                                        ?: sentenceTag?.tagOrder ?: 0,
                                    type
                                )
                            )
                            // A delete emits the stored tag with its stored order; a delete for an
                            // id not in the database produces nothing.
                            CrudType.DELETE -> {
                                if (sentenceTag != null) {
                                    sentenceTags.add(sentenceTag.copy(crudType = CrudType.DELETE))
                                }
                            }
                            else -> Unit
                        }
                    }
                    return CmsCommonSentenceTagTransformation(sentenceTags.toSet())
                }
            }
        }
    }
}
