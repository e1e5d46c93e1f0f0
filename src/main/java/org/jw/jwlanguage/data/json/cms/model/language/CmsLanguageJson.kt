package org.jw.jwlanguage.data.json.cms.model.language

import org.jw.jwlanguage.data.json.cms.model.CmsCommonFileIdJson as LanguageFileJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageCategoriesJson as LanguageCategoriesJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageDocumentsJson as LanguageDocumentsJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageElementJson as LanguageElementJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageScenesJson as LanguageScenes
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageSentenceJson as LanguageSentenceJson
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageTagsJson as LanguageTags
import org.jw.jwlanguage.data.json.cms.model.language.CmsLanguageVideoJson as LanguageVideoJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every section is optional and defaults to null when its key is absent. Map values are nullable
 * too, so a present id key can still map to null. Callers must handle both cases.
 */
@Serializable
data class CmsLanguageJson(
    @SerialName("categories") val languageCategories: LanguageCategoriesJson? = null,
    @SerialName("documents") val languageDocuments: LanguageDocumentsJson? = null,
    @SerialName("elements") val languageElementsByElementId: Map<String, LanguageElementJson?>? = null,
    @SerialName("videos") val videosByVideoId: Map<String, LanguageVideoJson?>? = null,
    @SerialName("scenes") val languageScenes: LanguageScenes? = null,
    @SerialName("sentences") val languageSentencesBySentenceId: Map<String, LanguageSentenceJson?>? = null,
    @SerialName("tags") val languageTags: LanguageTags? = null,
    @SerialName("files") val languageFilesByFileId: Map<String, LanguageFileJson?>? = null
)
