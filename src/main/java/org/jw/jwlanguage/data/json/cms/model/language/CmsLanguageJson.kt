/*
 * Holds one language's CMS content as read from JSON: categories, documents, scenes and tags as
 * nested models, and elements, videos, sentences and files as maps keyed by id. Every section
 * defaults to null, so a payload may leave any of them out. The companion's merge combines two
 * payloads into a new one. Each nested model goes through its own type's merge, and each map goes
 * through mergeWith with the entry type's merge as the combiner.
 */
package org.jw.jwlanguage.data.json.cms.model.language

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.json.cms.model.CmsCommonFileIdJson
import org.jw.mobile.android.core.mergeWith

/**
 * The serial names map the lowercase JSON keys onto the longer property names; the maps allow null
 * values per id as well as a null map.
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
         * Merges two language payloads section by section through each model's merge, the second
         * preferred (CmsLanguageFileJson.mergeWithModel calls it). Both null gives null.
         */
        fun merge(first: CmsLanguageJson?, second: CmsLanguageJson?): CmsLanguageJson? {
            // When only one side is present, the result is a shallow data-class copy of it, so the
            // nested models and maps are shared with that input.
            if (first == null || second == null) return (first ?: second)?.copy()
            // Null maps are turned into empty ones with orEmpty before mergeWith, so a section
            // missing on one side still merges with the other side's entries; nested models pass
            // their possibly-null values straight to their own merge.
            return CmsLanguageJson(
                languageCategories = CmsLanguageCategoriesJson.merge(first.languageCategories, second.languageCategories),
                languageDocuments = CmsLanguageDocumentsJson.merge(first.languageDocuments, second.languageDocuments),
                languageElementsByElementId = first.languageElementsByElementId.orEmpty()
                    .mergeWith(second.languageElementsByElementId.orEmpty(), CmsLanguageElementJson.Companion::merge),
                videosByVideoId = first.videosByVideoId.orEmpty()
                    .mergeWith(second.videosByVideoId.orEmpty(), CmsLanguageVideoJson.Companion::merge),
                languageScenes = CmsLanguageScenesJson.merge(first.languageScenes, second.languageScenes),
                languageSentencesBySentenceId = first.languageSentencesBySentenceId.orEmpty()
                    .mergeWith(second.languageSentencesBySentenceId.orEmpty(), CmsLanguageSentenceJson.Companion::merge),
                languageTags = CmsLanguageTagsJson.merge(first.languageTags, second.languageTags),
                languageFilesByFileId = first.languageFilesByFileId.orEmpty()
                    .mergeWith(second.languageFilesByFileId.orEmpty(), CmsCommonFileIdJson.Companion::merge),
            )
        }
    }
}
