/*
 * Builds a CmsCommonLanguageTransformation: Language and LanguageName rows, each tagged INSERT,
 * UPDATE or DELETE, made by comparing every language entry of the common JSON with what the
 * language DAOs read from the given database. createInstance returns an anonymous implementation
 * that holds on to that database and fetches fresh DAOs on every transformJson call. Inside
 * transformJson, JSON entries are wrapped as DynamicallyIndexedJsonModel and de-duplicated by
 * uniqueId. Each surviving entry then has its fields merged with the stored row, JSON values
 * first. Its localized names are diffed against the names stored for that language, and both
 * results are returned as sets.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import android.database.sqlite.SQLiteDatabase

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.dao.publication.LanguageDAO
import org.jw.jwlanguage.data.dao.publication.LanguageNameDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonLanguageJson
import org.jw.jwlanguage.data.json.cms.transformer.DynamicallyIndexedJsonModel
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.Language
import org.jw.jwlanguage.data.model.publication.LanguageName

/**
 * This class compiles the necessary data in order to 'refresh'
 * or 'update' the language data in the cached database. It builds
 * a transformation object from the full common json, taking-into-consideration
 * data that already exists within the database
 */
@ExperimentalSerializationApi
interface CmsCommonLanguageTransformer {
    /**
     * Extract/builds the transformation object from the supplied json, taking-into-consideration data
     * that already exists within the database
     *
     * @param cmsCommonJsonModel The json model containing the common data
     *
     * @return The transformation object
     */
    fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonLanguageTransformation

    companion object {
        /**
         * Creates and returns a CMS common language transformer instance that uses the provided database.
         * Exposed via the companion object for use in Java
         *
         * @return The CmsCommonLanguageTransformer instance
         */
        fun createInstance(database: SQLiteDatabase): CmsCommonLanguageTransformer {
            // Each call yields a new object with no cached state of its own; every transformJson
            // call reads the database again through newly obtained DAOs.
            return object : CmsCommonLanguageTransformer {
                override fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonLanguageTransformation {
                    /*
                     * Referenced directly from our companion object and defined as an anonymous
                     * class above, this we always retrieve each DAO so we stay up-to-date
                     */
                    val languages: MutableSet<Language> = LinkedHashSet<Language>()
                    // LinkedHashSet keeps rows in the order they are produced, that is, the
                    // de-duplicated model order; a row equal to one already added is kept only
                    // once.
                    val languageNames: MutableSet<LanguageName> = LinkedHashSet<LanguageName>()
                    val languageDAO: LanguageDAO =
                        PublicationDaoFactory.getLanguageDAO(database, false)
                    val languageNameDAO: LanguageNameDAO =
                        PublicationDaoFactory.getLanguageNameDAO(database, false)
                    // When the JSON has no languages map, the block is skipped and an empty
                    // transformation (two empty sets) is returned.
                    cmsCommonJsonModel.languagesByLanguageCode?.apply {
                        // Create a list of language models
                        val models: List<DynamicallyIndexedJsonModel<*>> = this.map {
                            DynamicallyIndexedJsonModel.createFor(it.key, it.value)
                        }

                        // For every index (i.e. unique identifier) take the latest (most up-to-date) model
                        val uniqueModels: MutableMap<String, DynamicallyIndexedJsonModel<*>> =
                            mutableMapOf()
                        // A later model with the same uniqueId overwrites an earlier one but keeps
                        // the earlier position, e.g. ids A, B, A give {A: third model, B: second
                        // model}.
                        models.forEach { uniqueModels[it.uniqueId] = it }

                        // Parse data
                        for ((languageCode, jsonModel) in uniqueModels) {
                            // The full language map is fetched on every iteration and looked up by
                            // the de-duplicated uniqueId, which is treated as the language code.
                            val language = languageDAO.getAllLanguages()[languageCode]
                            // A DELETE in the JSON wins even when the language is not stored;
                            // otherwise a stored row means UPDATE and a missing one means INSERT.
                            val crudType = when {
                                jsonModel.crudType == CrudType.DELETE -> CrudType.DELETE
                                language != null -> CrudType.UPDATE
                                else -> CrudType.INSERT
                            }

                            /*
                             * Index the existing language names of this language
                             * by their primary language code
                             */
                            val databaseLanguageNames =
                                languageNameDAO.getLanguageNamesForTargetLanguage(languageCode)
                            // Stored names are re-keyed by primary language code; if two share a
                            // code, the later one replaces the earlier.
                            val allDatabaseLanguageNames: MutableMap<String, LanguageName> =
                                mutableMapOf()
                            databaseLanguageNames.values.forEach { languageName ->
                                allDatabaseLanguageNames.put(
                                    languageName.primaryLanguageCode,
                                    languageName
                                )
                            }
                            // For a deletion, the Language row is emitted only if it is stored,
                            // but every stored name of that language is still emitted as a DELETE
                            // copy.
                            if (crudType == CrudType.DELETE) {
                                language?.apply {
                                    languages.add(this.copy(crudType = CrudType.DELETE))
                                }
                                allDatabaseLanguageNames.forEach { uniqueLanguageData ->
                                    languageNames.add(uniqueLanguageData.value.copy(crudType = CrudType.DELETE))
                                }
                            } else {
                                // Fails with ClassCastException if the model built by createFor
                                // does not hold a CmsCommonLanguageJson.
                                val currentLanguageJsonModel =
                                    jsonModel.jsonModel as CmsCommonLanguageJson
                                val bcp47Codes: MutableSet<String> = mutableSetOf()
                                // An empty locale list in the JSON keeps the stored locales, so it
                                // cannot clear them; e.g. JSON [] with stored {en-US} yields
                                // {en-US}, and a new language with [] yields an empty set.
                                if (currentLanguageJsonModel.bcp47Locales.isNotEmpty()) {
                                    bcp47Codes.addAll(
                                        currentLanguageJsonModel.bcp47Locales
                                    )
                                } else {
                                    language?.apply { bcp47Codes.addAll(this.bcp47Locales ?: emptySet()) }
                                }
                                // Each field takes the JSON value when non-null, else the stored
                                // value, else a default; e.g. rtl null with stored true gives
                                // true, while a new language with rtl null gives false.
                                val mepsCode = currentLanguageJsonModel.mepsCode
                                    ?: language?.mepsCode
                                val jwOrgCode = currentLanguageJsonModel.jwOrgCode
                                    ?: language?.jwOrgCode
                                val isRomanized = currentLanguageJsonModel.romanizedAvailable
                                    ?: language?.isRomanized ?: false
                                val isRtl = currentLanguageJsonModel.rtl
                                    ?: language?.isRightToLeft ?: false
                                val extraLineHeight =
                                    currentLanguageJsonModel.extraLineHeight
                                        ?: language?.extraLineHeight ?: 0
                                val useIcuTokenizer =
                                    currentLanguageJsonModel.useIcuTokenizer
                                        ?: language?.useIcuTokenizer ?: false

                                // Built with crudType INSERT or UPDATE, since DELETE was handled
                                // in the other branch.
                                val newLanguageModel = Language(
                                    languageCode,
                                    mepsCode,
                                    bcp47Codes,
                                    jwOrgCode,
                                    isRomanized,
                                    isRtl,
                                    extraLineHeight,
                                    useIcuTokenizer,
                                    crudType
                                )
                                languages.add(newLanguageModel)

                                /*
                                 * Process the (new) language names
                                 */
                                val localizedNames = currentLanguageJsonModel.localizedNamesByPrimaryLanguageCode
                                // Within this branch crudType is INSERT or UPDATE, so a null names
                                // map is what sends control to the else branch, which deletes all
                                // stored names.
                                if (localizedNames != null && crudType != CrudType.DELETE) {
                                    for ((primaryLanguageCode, name) in localizedNames) {
                                        val languageNameExistsInDatabase =
                                            allDatabaseLanguageNames.containsKey(
                                                primaryLanguageCode
                                            )
                                        // Only names listed in the JSON produce rows; e.g. stored
                                        // {en, fr} with JSON {en: "X", de: null} gives en UPDATE
                                        // and de DELETE, and fr gets no row and stays as stored.
                                        val rowCrudType = when {
                                            name == null || crudType == CrudType.DELETE -> CrudType.DELETE
                                            languageNameExistsInDatabase -> CrudType.UPDATE
                                            else -> CrudType.INSERT
                                        }

                                        // The JSON name is stored under this language as target,
                                        // with the map key as primary language code; a DELETE row
                                        // carries a null name.
                                        languageNames.add(
                                            LanguageName(primaryLanguageCode,
                                                languageCode,
                                                name,
                                                rowCrudType)
                                        )
                                    }
                                } else {
                                    // No names supplied: delete every existing name of this language
                                    allDatabaseLanguageNames.forEach { uniqueLanguageData ->
                                        languageNames.add(
                                            LanguageName(
                                                uniqueLanguageData.value.primaryLanguageCode,
                                                uniqueLanguageData.value.targetLanguageCode,
                                                null,
                                                CrudType.DELETE
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Copies both sets, keeping insertion order, so later changes to the working
                    // sets do not reach the result.
                    return CmsCommonLanguageTransformation(languages.toSet(),
                        languageNames.toSet())
                }
            }
        }
    }
}
