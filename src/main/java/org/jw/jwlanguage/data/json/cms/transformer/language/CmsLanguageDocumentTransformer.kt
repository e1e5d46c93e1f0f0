/*
 * Converts the localized document names in a CMS language file into DocumentLanguage rows for that
 * file's language code. The stored rows for that language are loaded once and matched by document
 * id. A null name deletes an existing row; otherwise the result is an insert or an update. Inserts
 * and updates keep the stored file status and size, so renaming a document leaves its file state
 * as it was.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import android.database.sqlite.SQLiteDatabase

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.DocumentLanguage
import org.jw.jwlanguage.data.model.publication.FileStatus

@ExperimentalSerializationApi
interface CmsLanguageDocumentTransformer {
    fun transformJson(cmsLanguageFileJsonModel: CmsLanguageFileJson): CmsLanguageDocumentTransformation

    companion object {
        fun createInstance(database: SQLiteDatabase): CmsLanguageDocumentTransformer {
            return object : CmsLanguageDocumentTransformer {
                override fun transformJson(cmsLanguageFileJsonModel: CmsLanguageFileJson): CmsLanguageDocumentTransformation {
                    val documentLanguageResults = mutableSetOf<DocumentLanguage>()
                    val userLangCode = cmsLanguageFileJsonModel.languageCode
                    // Indexed by document id and read once per call; each JSON entry then needs
                    // only a map lookup.
                    val existingDocumentLanguages =
                        PublicationDaoFactory.getDocumentLanguageDAO(database, false).getAllDocumentLanguages(userLangCode)
                    // If the language, the documents section or the name map is null, no rows are
                    // produced.
                    cmsLanguageFileJsonModel.cmsLanguage?.languageDocuments?.localizedNamesByDocumentId?.asSequence()
                        ?.associate {
                            Pair(it.key, it.value)
                        }?.forEach {
                        val existingDocumentLanguage = existingDocumentLanguages[it.key]
                        // A null name means the CMS removed the document's name for this language;
                        // a non-null name becomes an INSERT or an UPDATE.
                        val crudType = when (it.value == null) {
                            true -> CrudType.DELETE
                            else -> when (existingDocumentLanguage == null) {
                                true -> CrudType.INSERT
                                else -> CrudType.UPDATE
                            }
                        }
                        // A new document starts as AVAILABLE with size 0. For an update, a stored
                        // size of 1200 stays 1200, because only the name comes from the JSON.
                        val fileStatus = existingDocumentLanguage?.fileStatus ?: FileStatus.AVAILABLE.naturalKey
                        val fileSize = existingDocumentLanguage?.fileSize ?: 0
                        when (crudType == CrudType.DELETE) {
                            // A delete for a document with no stored row emits nothing.
                            true -> existingDocumentLanguage?.let { documentLanguageResults.add(existingDocumentLanguage.copy(crudType = CrudType.DELETE)) }
                            else -> documentLanguageResults.add(
                                DocumentLanguage(
                                    it.key,
                                    userLangCode,
                                    it.value,
                                    fileStatus,
                                    fileSize,
                                    crudType
                                )
                            )
                        }
                    }
                    return CmsLanguageDocumentTransformation(documentLanguageResults.toSet())
                }
            }
        }
    }
}
