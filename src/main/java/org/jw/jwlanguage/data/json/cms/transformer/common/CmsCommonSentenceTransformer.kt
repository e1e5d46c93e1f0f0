/*
 * Turns the sentences in a common CMS JSON model into Sentence records and the
 * SentenceTagAssociation changes that go with them. The factory's implementation keys incoming
 * entries by unique id. It reads each stored sentence and its stored tag associations through DAOs
 * on the given database. It picks INSERT, UPDATE or DELETE the same way the sentence tag
 * transformer does. For inserts and updates, missing JSON fields fall back to stored values, then
 * to defaults. New tags replace the old associations by pairing INSERT rows with DELETE copies.
 * Both result sets are built fresh on each call.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import org.jw.jwlanguage.data.json.cms.transformer.DynamicallyIndexedJsonModel
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.Sentence
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation

@ExperimentalSerializationApi
interface CmsCommonSentenceTransformer {

    fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonSentenceTransformation

    companion object {

        /**
         * Create a new Instance
         *
         * @param database SQLite database
         */
        fun createInstance(database: SQLiteDatabase): CmsCommonSentenceTransformer {
            return object : CmsCommonSentenceTransformer {

                override fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonSentenceTransformation {
                    val sentences = mutableSetOf<Sentence>()
                    val sentenceTagAssociations = mutableSetOf<SentenceTagAssociation>()

                    val sentenceDAO = PublicationDaoFactory.getSentenceDAO(database, false)
                    val sentenceTagAssociationDAO =
                        PublicationDaoFactory.getSentenceTagAssociationDAO(database, false)

                    // associateBy keeps only the last entry for a repeated id.
                    val incomingSentences = cmsCommonJsonModel.sentencesBySentenceId
                        ?.map { (key, value) ->
                            DynamicallyIndexedJsonModel.createFor(
                                key,
                                value
                            )
                        }
                        ?.associateBy { it.uniqueId }

                    incomingSentences?.forEach { (sentenceId, jsonModel) ->
                        val sentence = sentenceDAO.getSentence(sentenceId)

                        // A JSON delete wins; otherwise an existing stored sentence means UPDATE,
                        // and a missing one means INSERT.
                        val type = when {
                            jsonModel.crudType == CrudType.DELETE -> CrudType.DELETE
                            sentence != null -> CrudType.UPDATE
                            else -> CrudType.INSERT
                        }

                        when (type) {
                            CrudType.UPDATE, CrudType.INSERT -> {
                                val jsonSentence = jsonModel.jsonModel!!
                                // Read before any change so the old rows can either be marked for
                                // deletion or reused as the sentence's tag list.
                                val oldTagAssociations = sentenceTagAssociationDAO.getTagsForSentence(jsonModel.uniqueId).values

                                //Replace the stored tag associations when new tags arrive
                                jsonSentence.tags?.map { tagId ->
                                    SentenceTagAssociation(jsonModel.uniqueId, tagId, CrudType.INSERT)
                                }?.takeIf { it.any() }?.also { newTagAssociations ->
                                    sentenceTagAssociations.addAll(newTagAssociations)

                                    // Example: stored tags a and b with incoming tags b and c give
                                    // INSERT b, INSERT c, DELETE a and DELETE b; crudType keeps
                                    // INSERT b and DELETE b as distinct set entries. Null or empty
                                    // incoming tags skip this block and leave the associations
                                    // untouched.
                                    oldTagAssociations.map {
                                        it.copy(crudType = CrudType.DELETE)
                                    }.also {
                                        sentenceTagAssociations.addAll(it)
                                    }
                                }

                                // Example: a JSON order of null with a stored order of 4 gives 4;
                                // a new sentence with no order gives 0.
                                val order = jsonSentence.order
                                    ?: sentence?.sentenceOrder
                                    ?: 0

                                // Follows the same chain; if the flag is missing everywhere, the
                                // result is false.
                                val gettingStarted = jsonSentence.gettingStarted
                                    ?: sentence?.gettingStarted
                                    ?: false

                                // The tag list falls back to the stored tag ids only when tags is
                                // null; an empty JSON list stays empty.
                                sentences.add(
                                    Sentence(
                                        jsonModel.uniqueId,
                                        order,
                                        gettingStarted,
                                        jsonSentence.tags ?: oldTagAssociations.map {
                                            it.tagId
                                        },
                                        type
                                    )
                                )
                            }
                            // Only a sentence found in the database is emitted for deletion, with
                            // its stored fields; its tag associations are not changed here.
                            CrudType.DELETE -> {
                                if (sentence != null) {
                                    sentences.add(sentence.copy(crudType = CrudType.DELETE))
                                }
                            }
                            else -> Unit
                        }
                    }
                    return CmsCommonSentenceTransformation(sentences.toSet(), sentenceTagAssociations.toSet())
                }
            }
        }
    }
}
