/*
 * Holds one language's JSON data: a required code plus optional category, document, scene, tag,
 * and lists of sentences, elements, videos and files. Instances come only from create and sort by
 * their content.
 */
package org.jw.jwlanguage.data.json.publication.model.language

import org.jw.jwlanguage.data.json.publication.model.FileIdJson

data class LanguageJson private constructor(
    var languageCode: String,
    var languageCategory: LanguageCategoryJson?,
    var languageDocument: LanguageDocumentJson?,
    var languageScene: LanguageSceneJson?,
    var languageTagJson: LanguageTagJson?,
    var languageSentences: List<LanguageSentenceJson>?,
    var languageElements: List<LanguageElementJson>?,
    var languageVideos: List<LanguageVideoJson>?,
    var files: List<FileIdJson>?) : Comparable<LanguageJson> {

  override fun compareTo(other: LanguageJson): Int {
    // Fields are checked in order and the first non-equal one decides, with nulls sorting before
    // non-null values. Lists count only by size, so two entries whose sentence lists both hold 3
    // items tie on that field.
    return compareValuesBy(this, other,
        {it.languageCode},
        {it.languageCategory},
        {it.languageDocument},
        {it.languageScene},
        {it.languageTagJson},
        {it.languageSentences?.size},
        {it.languageElements?.size},
        {it.languageVideos?.size},
        {it.files?.size}
    )
  }

  companion object {
    /**
     * Although the return type is nullable, this always returns a new instance.
     */
    fun create(languageCode: String, languageCategory: LanguageCategoryJson?, languageDocument: LanguageDocumentJson?, languageScene: LanguageSceneJson?, languageTagJson: LanguageTagJson?, languageSentences: List<LanguageSentenceJson>?, languageElements: List<LanguageElementJson>?, languageVideos: List<LanguageVideoJson>?, files: List<FileIdJson>?): LanguageJson? {
      return LanguageJson(languageCode, languageCategory, languageDocument, languageScene, languageTagJson, languageSentences, languageElements, languageVideos, files)
    }
  }
}
