package org.jw.jwlanguage.data.json.cms.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.json.cms.model.CmsCommonFileJson
import org.jw.mobile.android.core.mergeWith

/**
 * Every section and every entry value is nullable with a null default, so a payload may omit any
 * top-level key or send an entry as null and still decode.
 */
@Serializable
data class CmsCommonJson(
    @SerialName("languages") 
    val languagesByLanguageCode: Map<String, CmsCommonLanguageJson?>? = null,
    
    @SerialName("appStrings") 
    val appStringsByStringId: Map<String, CmsCommonAppStringJson?>? = null,
    
    @SerialName("categories") 
    val categoriesByCategoryId: Map<String, CmsCommonCategoryJson?>? = null,
    
    @SerialName("documents") 
    val documentsByDocumentId: Map<String, CmsCommonDocumentJson?>? = null,
    
    @SerialName("elements") 
    val elementsByElementId: Map<String, CmsCommonElementJson?>? = null,
    
    @SerialName("videos") 
    val videosByVideoId: Map<String, CmsCommonVideoJson?>? = null,
    
    @SerialName("scenes") 
    val scenesBySceneId: Map<String, CmsCommonSceneJson?>? = null,
    
    @SerialName("sentences") 
    val sentencesBySentenceId: Map<String, CmsCommonSentenceJson?>? = null,
    
    @SerialName("files") 
    val filesByFileId: Map<String, CmsCommonFileJson?>? = null,
    
    @SerialName("tags") 
    val sentenceTagsByTagId: Map<String, CmsCommonTagJson?>? = null
) {
    companion object {
        /**
         * Merges two CMS payloads map by map, treating missing maps as empty.
         * Without a second payload, returns a copy of the first.
         */
        fun merge(json1: CmsCommonJson, json2: CmsCommonJson?): CmsCommonJson {
            // With no second payload, copy() is shallow: the result shares json1's map instances
            // and keeps its absent sections as null rather than empty.
            return json2?.let {
                // Each section is merged on its own with its own merger, and json1 is always the
                // first argument. The ?: emptyMap() fallbacks let a section missing from one
                // payload still take the other payload's entries. When adding a section, add it
                // here as well, or merged results will leave it null.
                CmsCommonJson(
                    languagesByLanguageCode = mergeMaps(
                            json1.languagesByLanguageCode ?: emptyMap(), 
                            it.languagesByLanguageCode ?: emptyMap(),
                            CmsCommonLanguageJson.Companion::merge
                    ),
                    appStringsByStringId = mergeMaps(
                            json1.appStringsByStringId ?: emptyMap(), 
                            it.appStringsByStringId ?: emptyMap(),
                            CmsCommonAppStringJson.Companion::merge
                    ),
                    categoriesByCategoryId = mergeMaps(
                            json1.categoriesByCategoryId ?: emptyMap(), 
                            it.categoriesByCategoryId ?: emptyMap(),
                            CmsCommonCategoryJson.Companion::merge
                    ),
                    documentsByDocumentId = mergeMaps(
                            json1.documentsByDocumentId ?: emptyMap(), 
                            it.documentsByDocumentId ?: emptyMap(),
                            CmsCommonDocumentJson.Companion::merge
                    ),
                    elementsByElementId = mergeMaps(
                            json1.elementsByElementId ?: emptyMap(), 
                            it.elementsByElementId ?: emptyMap(),
                            CmsCommonElementJson.Companion::merge
                    ),
                    videosByVideoId = mergeMaps(
                            json1.videosByVideoId ?: emptyMap(), 
                            it.videosByVideoId ?: emptyMap(),
                            CmsCommonVideoJson.Companion::merge
                    ),
                    scenesBySceneId = mergeMaps(
                            json1.scenesBySceneId ?: emptyMap(), 
                            it.scenesBySceneId ?: emptyMap(),
                            CmsCommonSceneJson.Companion::merge
                    ),
                    sentencesBySentenceId = mergeMaps(
                            json1.sentencesBySentenceId ?: emptyMap(), 
                            it.sentencesBySentenceId ?: emptyMap(),
                            CmsCommonSentenceJson.Companion::merge
                    ),
                    filesByFileId = mergeMaps(
                            json1.filesByFileId ?: emptyMap(), 
                            it.filesByFileId ?: emptyMap(),
                            CmsCommonFileJson.Companion::merge
                    ),
                    sentenceTagsByTagId = mergeMaps(
                            json1.sentenceTagsByTagId ?: emptyMap(), 
                            it.sentenceTagsByTagId ?: emptyMap(),
                            CmsCommonTagJson.Companion::merge
                    )
                )
            } ?: json1.copy()
        }
    }
}

// Each section's entries are merged by key: an id in both payloads goes through the section's
// merge function with json1's value first.
private fun <V> mergeMaps(first: Map<String, V>, second: Map<String, V>, merge: (V?, V) -> V): Map<String, V> =
    first.mergeWith(second, merge)
