package org.jw.jwlanguage.data.json.cms.model.language

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.json.cms.model.CmsCommonFileIdJson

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
)
