/*
 * Turns the CMS common JSON's app strings into AppString records, each tagged INSERT, UPDATE or
 * DELETE. createInstance binds a database, and transformJson first indexes the incoming strings by
 * id. It then gathers every language code they mention and loads the stored strings for those
 * languages in one DAO call. A second pass checks each incoming localized string against that
 * lookup to choose its CrudType. Each call builds fresh collections, so calls share no state.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.dao.publication.AppStringDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonAppStringJson
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import org.jw.jwlanguage.data.json.cms.transformer.DynamicallyIndexedJsonModel
import org.jw.jwlanguage.data.model.publication.AppString
import org.jw.jwlanguage.data.model.publication.CrudType

@ExperimentalSerializationApi
interface CmsCommonAppStringTransformer {
    fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonAppStringTransformation

    companion object {
        /**
         * Returns an anonymous implementation; the database is read only through the app string
         * DAO.
         */
        fun createInstance(
            database: SQLiteDatabase
        ): CmsCommonAppStringTransformer = object: CmsCommonAppStringTransformer {
            @ExperimentalSerializationApi
            override fun transformJson(cmsCommonJsonModel: CmsCommonJson): CmsCommonAppStringTransformation {
                val transformedAppStrings: MutableSet<AppString> = mutableSetOf()
                val appStringDao: AppStringDAO =
                    PublicationDaoFactory.getAppStringDAO(database, false)

                // Each entry's crudType is set by DynamicallyIndexedJsonModel.createFor. A null
                // appStringsByStringId leaves this map empty, so the result is an empty set.
                val indexedAppStrings: Map<String, DynamicallyIndexedJsonModel<*>> = mutableMapOf<String, DynamicallyIndexedJsonModel<*>>().apply {
                    cmsCommonJsonModel.appStringsByStringId?.map {
                        DynamicallyIndexedJsonModel.createFor(uniqueId = it.key, jsonModel = it.value)
                    }?.let { appStrings ->
                        this.putAll(appStrings.associateBy { dynamicallyIndexedJsonModel -> dynamicallyIndexedJsonModel.uniqueId })
                    }
                }

                // Collects languages from every incoming string, including ones marked DELETE, so
                // that existing rows can be fetched in a single query rather than one query per
                // string.
                val allAffectedLanguages: MutableSet<String> = mutableSetOf()

                indexedAppStrings.values.forEach { dynamicallyIndexedJsonModel ->
                    val jsonModel: CmsCommonAppStringJson? = dynamicallyIndexedJsonModel.jsonModel as CmsCommonAppStringJson?
                    val languagesForAppString: Set<String> = jsonModel?.localizedStringsByLanguageCode?.keys ?: emptySet<String>()
                    allAffectedLanguages.addAll(languagesForAppString)
                }

                // Existing app strings, keyed by language code and then by string id
                val retrievedAppStringImages: Map<String, Map<String, AppString>> =
                    appStringDao.getAllAppStringsForMultipleLanguages(allAffectedLanguages.toList())

                // Second pass: each incoming string id yields either one record per language code
                // or a single whole-string DELETE record.
                indexedAppStrings.entries.forEach { indexedAppString ->
                    val identifier: String = indexedAppString.value.uniqueId
                    val jsonModel: CmsCommonAppStringJson? =
                        indexedAppString.value.jsonModel as CmsCommonAppStringJson?
                    val localizedStrings: Map<String, String?>? = jsonModel?.localizedStringsByLanguageCode

                    // Inside this branch the model's crudType is never DELETE, so the inner DELETE
                    // outcome below comes only from a null localized string.
                    if (localizedStrings != null && indexedAppString.value.crudType != CrudType.DELETE) {
                        localizedStrings.forEach { (languageCode: String, locString: String?) ->
                            val existingAppStringsForLanguage: Map<String, AppString>? =
                                retrievedAppStringImages.get(key = languageCode)

                            // A language with no stored strings gives a null map, which counts as
                            // not existing and leads to INSERT.
                            val appStringExists: Boolean =
                                existingAppStringsForLanguage?.containsKey(key = identifier) ?: false

                            // Example: id "greet" with {"en": "Hi", "fr": null}, where "greet" is
                            // already stored for en. This yields en UPDATE and fr DELETE. If en
                            // had no stored "greet", en would be INSERT.
                            val crudType: CrudType =
                                if (locString != null && indexedAppString.value.crudType != CrudType.DELETE) {
                                    if (appStringExists) {
                                        CrudType.UPDATE
                                    } else {
                                        CrudType.INSERT
                                    }
                                } else {
                                    CrudType.DELETE
                                }

                            transformedAppStrings.add(
                                AppString(
                                    appStringId = identifier,
                                    languageCode = languageCode,
                                    textContent = locString,
                                    crudType = crudType
                                )
                            )
                        }
                    } else {
                        // A null language code marks the deletion as covering the string id as a
                        // whole rather than a single language.
                        transformedAppStrings.add(
                            AppString(
                                appStringId = identifier,
                                languageCode = null,
                                textContent = null,
                                crudType = CrudType.DELETE
                            )
                        )
                    }
                }

                // Returns a read-only copy of the collected records.
                return CmsCommonAppStringTransformation(appStrings = transformedAppStrings.toSet())
            }
        }
    }
}
