/*
 * Turns one language's tag-id-to-localized-name map into SentenceTagLanguage rows marked INSERT,
 * UPDATE or DELETE. It follows the same classification as the scene transformer but carries no
 * file status or size. Stored rows for the language are read once per call into a map keyed by tag
 * id, and each JSON entry is looked up there.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.SentenceTagLanguage

@ExperimentalSerializationApi
interface CmsLanguageSentenceTagTransformer {
    fun transformJson(cmsLanguageFileJsonModel: CmsLanguageFileJson): CmsLanguageSentenceTagTransformation

    companion object {
        fun createInstance(database: SQLiteDatabase): CmsLanguageSentenceTagTransformer {
            return object : CmsLanguageSentenceTagTransformer {
                override fun transformJson(cmsLanguageFileJsonModel: CmsLanguageFileJson): CmsLanguageSentenceTagTransformation {
                    val sentenceTagLanguages: MutableSet<SentenceTagLanguage> = mutableSetOf()
                    val languageCode = cmsLanguageFileJsonModel.languageCode

                    val sentenceTagLanguageDAO = PublicationDaoFactory
                        .getSentenceTagLanguageDAO(database, false)

                    // This is a single read per call. Lookups by sentence-tag id below go against
                    // this map, not the database.
                    val existingSentenceTagLanguageMap = sentenceTagLanguageDAO
                        .getAllSentenceTagLanguages(languageCode)

                    // A missing language section, tags section or name map yields an empty result.
                    // Stored tags that are simply absent from the JSON are left alone.
                    cmsLanguageFileJsonModel.cmsLanguage?.let { cmsFileJsonLanguage ->
                        cmsFileJsonLanguage.languageTags?.let { cmsLanguageTagsJson ->
                            cmsLanguageTagsJson.localizedNamesByTagId?.forEach { tagIdToNameEntry ->
                                val sentenceTagId = tagIdToNameEntry.key
                                val localizedName = tagIdToNameEntry.value

                                val existingSentenceTagLanguage = existingSentenceTagLanguageMap[sentenceTagId]
                                // A null name gives DELETE. A name with a stored row gives UPDATE,
                                // and a name without one gives INSERT. For example, tag 5 named
                                // and already stored becomes UPDATE.
                                val crudType = when {
                                    localizedName == null -> CrudType.DELETE
                                    existingSentenceTagLanguage != null -> CrudType.UPDATE
                                    else -> CrudType.INSERT
                                }

                                if (crudType == CrudType.DELETE) {
                                    // A deletion is emitted only for a tag that already exists. A
                                    // null name for an unknown tag id is dropped silently.
                                    existingSentenceTagLanguage?.let { sentenceTagLanguage ->
                                        sentenceTagLanguages.add(
                                            sentenceTagLanguage.copy(crudType = CrudType.DELETE)
                                        )
                                    }
                                } else {
                                    // The name is non-null on this path, since null names were all
                                    // routed to DELETE.
                                    sentenceTagLanguages.add(
                                        SentenceTagLanguage(
                                            sentenceTagId,
                                            languageCode,
                                            localizedName,
                                            crudType
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // The result is a read-only copy of the accumulated set.
                    return CmsLanguageSentenceTagTransformation(sentenceTagLanguages.toSet())
                }
            }
        }
    }
}
