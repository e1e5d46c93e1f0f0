/*
 * Turns one language's scene-id-to-localized-name map into SceneLanguage rows, each marked INSERT,
 * UPDATE or DELETE. Each row is classified against the rows the database already holds for that
 * language. Existing rows are read once per call into a map keyed by scene id, and each JSON entry
 * is looked up there. On updates, the stored file status and size are carried over unchanged. New
 * rows start as AVAILABLE with size 0.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import android.database.sqlite.SQLiteDatabase
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageFileJson
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.SceneLanguage

@ExperimentalSerializationApi
interface CmsLanguageSceneTransformer {
    fun transformJson(cmsLanguageFileJsonModel: CmsLanguageFileJson): CmsLanguageSceneTransformation

    companion object {
        fun createInstance(database: SQLiteDatabase): CmsLanguageSceneTransformer {
            return object : CmsLanguageSceneTransformer {
                override fun transformJson(cmsLanguageFileJsonModel: CmsLanguageFileJson): CmsLanguageSceneTransformation {
                    val sceneLanguages: MutableSet<SceneLanguage> = mutableSetOf()
                    val languageCode = cmsLanguageFileJsonModel.languageCode

                    val sceneLanguageDAO = PublicationDaoFactory
                        .getSceneLanguageDAO(database, false)

                    // There is one query per call. The result is indexed by scene id, so each JSON
                    // entry needs only a map lookup.
                    val existingSceneLanguageMap = sceneLanguageDAO
                        .getAllSceneLanguages(languageCode)

                    // If the language section, the scenes section or the name map is missing, the
                    // result is an empty set. Absence in the JSON does not turn existing rows into
                    // deletions.
                    cmsLanguageFileJsonModel.cmsLanguage?.let { cmsFileJsonLanguage ->
                        cmsFileJsonLanguage.languageScenes?.let { cmsLanguageScenesJson ->
                            cmsLanguageScenesJson.localizedNamesBySceneId?.forEach { sceneIdToNameEntry ->
                                val sceneId = sceneIdToNameEntry.key
                                val localizedName = sceneIdToNameEntry.value

                                val existingSceneLanguage = existingSceneLanguageMap[sceneId]
                                // A null name always means DELETE, whether or not a row exists.
                                // For example, scene "a" with a name and a stored row gives
                                // UPDATE, and scene "b" with a name and no stored row gives
                                // INSERT.
                                val crudType = when {
                                    localizedName == null -> CrudType.DELETE
                                    existingSceneLanguage != null -> CrudType.UPDATE
                                    else -> CrudType.INSERT
                                }

                                // The fallbacks are computed for every entry but only reach the
                                // output on the insert or update path.
                                val fileStatus = existingSceneLanguage?.fileStatus
                                    ?: FileStatus.AVAILABLE.naturalKey
                                val fileSize = existingSceneLanguage?.fileSize ?: 0

                                if (crudType == CrudType.DELETE) {
                                    // A DELETE for a scene with no stored row produces nothing. A
                                    // DELETE for a stored row emits a copy of that row, keeping
                                    // its status and size.
                                    existingSceneLanguage?.let { sceneLanguage ->
                                        sceneLanguages.add(
                                            sceneLanguage.copy(crudType = CrudType.DELETE)
                                        )
                                    }
                                } else {
                                    // The name is non-null here, because every null name was
                                    // classified as DELETE above.
                                    sceneLanguages.add(
                                        SceneLanguage(
                                            sceneId,
                                            languageCode,
                                            localizedName,
                                            fileStatus,
                                            fileSize,
                                            crudType
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // The result is a read-only copy of the accumulated set.
                    return CmsLanguageSceneTransformation(sceneLanguages.toSet())
                }
            }
        }
    }
}
