package org.jw.jwlanguage.data.json.cms.model.language

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.json.cms.model.CmsCommonFileIdJson
import org.jw.mobile.android.core.mergeWith

/**
 * Every section is optional and defaults to null when its key is absent. Map values are nullable
 * too, so a present id key can still map to null. Callers must handle both cases.
 */
@Serializable
data class CmsLanguageJson(
    @SerialName("categories") val languageCategories: CmsLanguageCategoriesJson? = null,
    @SerialName("documents") val languageDocuments: CmsLanguageDocumentsJson? = null,
    @SerialName("elements") val languageElementsByElementId: Map<String, CmsLanguageElementJson?>? = null,
    @SerialName("videos") val videosByVideoId: Map<String, CmsLanguageVideoJson?>? = null,
    @SerialName("scenes") val languageScenes: CmsLanguageScenesJson? = null,
    @SerialName("sentences") val languageSentencesBySentenceId: Map<String, CmsLanguageSentenceJson?>? = null,
    @SerialName("tags") val languageTags: CmsLanguageTagsJson? = null,
    @SerialName("files") val languageFilesByFileId: Map<String, CmsCommonFileIdJson?>? = null
) {
    companion object {
        /**
         * Merges two language payloads section by section (the second one's values win), as
         * CmsCommonJson.merge does for the common payload. Either side may be null.
         */
        fun merge(json1: CmsLanguageJson?, json2: CmsLanguageJson?): CmsLanguageJson? {
            if (json1 == null || json2 == null) return json1 ?: json2
            return CmsLanguageJson(
                languageCategories = CmsLanguageCategoriesJson.merge(json1.languageCategories, json2.languageCategories),
                languageDocuments = CmsLanguageDocumentsJson.merge(json1.languageDocuments, json2.languageDocuments),
                languageElementsByElementId = json1.languageElementsByElementId.orEmpty()
                    .mergeWith(json2.languageElementsByElementId.orEmpty(), CmsLanguageElementJson.Companion::merge),
                videosByVideoId = json1.videosByVideoId.orEmpty()
                    .mergeWith(json2.videosByVideoId.orEmpty(), CmsLanguageVideoJson.Companion::merge),
                languageScenes = CmsLanguageScenesJson.merge(json1.languageScenes, json2.languageScenes),
                languageSentencesBySentenceId = json1.languageSentencesBySentenceId.orEmpty()
                    .mergeWith(json2.languageSentencesBySentenceId.orEmpty(), CmsLanguageSentenceJson.Companion::merge),
                languageTags = CmsLanguageTagsJson.merge(json1.languageTags, json2.languageTags),
                languageFilesByFileId = json1.languageFilesByFileId.orEmpty()
                    .mergeWith(json2.languageFilesByFileId.orEmpty(), CmsCommonFileIdJson.Companion::merge)
            )
        }
    }
}
