/*
 * Converts the localized category names in a CMS language file into CategoryLanguage rows for that
 * file's language code. The stored rows for that language are loaded once, and each incoming
 * category id is compared with them. A null name means delete; otherwise the result is an insert
 * or an update, depending on whether a row exists. Categories that are absent from the JSON
 * produce no row, so their stored rows are left as they are.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import android.database.sqlite.SQLiteDatabase

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson
import org.jw.jwlanguage.data.model.publication.CategoryLanguage
import org.jw.jwlanguage.data.model.publication.CrudType

@ExperimentalSerializationApi
interface CmsLanguageCategoryTransformer {
    fun transformJson(cmsLanguageFileJsonModel: CmsLanguageFileJson): CmsLanguageCategoryTransformation

    companion object {
        fun createInstance(database: SQLiteDatabase): CmsLanguageCategoryTransformer {
            return object : CmsLanguageCategoryTransformer {
                override fun transformJson(cmsLanguageFileJsonModel: CmsLanguageFileJson): CmsLanguageCategoryTransformation {
                    val categoryLanguageResults = mutableSetOf<CategoryLanguage>()
                    val userLangCode = cmsLanguageFileJsonModel.languageCode
                    // Loaded once per call and indexed by category id, so each JSON entry needs
                    // only a map lookup.
                    val existingCategoryLanguages =
                        PublicationDaoFactory.getCategoryLanguageDAO(database, false).getCategoryLanguages(userLangCode)
                    // A missing language, missing categories section or missing name map leaves
                    // the result empty.
                    cmsLanguageFileJsonModel.cmsLanguage?.languageCategories?.localizedNamesByCategoryId?.asSequence()?.associate {
                        Pair(it.key, it.value)
                    }?.forEach {
                        val existingCategoryLanguage = existingCategoryLanguages[it.key]
                        // For example, category c1 mapped to null yields its stored row copied as
                        // DELETE; if there is no stored row, it yields nothing.
                        val crudType = when (it.value == null) {
                            true -> CrudType.DELETE
                            else -> when (existingCategoryLanguage == null) {
                                true -> CrudType.INSERT
                                else -> CrudType.UPDATE
                            }
                        }
                        when (crudType == CrudType.DELETE) {
                            true -> existingCategoryLanguage?.let { categoryLanguageResults.add(existingCategoryLanguage.copy(crudType = CrudType.DELETE)) }
                            else -> categoryLanguageResults.add(
                                CategoryLanguage(
                                    it.key,
                                    userLangCode,
                                    it.value,
                                    crudType
                                )
                            )
                        }
                    }
                    return CmsLanguageCategoryTransformation(categoryLanguageResults.toSet())
                }
            }
        }
    }
}
