package org.jw.jwlanguage.data.json.cms.transformer.language

import org.jw.jwlanguage.data.json.cms.transformer.CmsFileJsonTransformation

/**
 * Represents all content-specific transformation models for one language.
 */
data class CmsLanguageJsonTransformation(
  val languageCode: String,
  val categoryTransformation: CmsLanguageCategoryTransformation = CmsLanguageCategoryTransformation(),
  val documentTransformation: CmsLanguageDocumentTransformation = CmsLanguageDocumentTransformation(),
  val elementTransformation: CmsLanguageElementTransformation = CmsLanguageElementTransformation(),
  val videoTransformation: CmsLanguageVideoTransformation = CmsLanguageVideoTransformation(),
  val sceneTransformation: CmsLanguageSceneTransformation = CmsLanguageSceneTransformation(),
  val sentenceTransformation: CmsLanguageSentenceTransformation = CmsLanguageSentenceTransformation(""),
  val sentenceTagTransformation: CmsLanguageSentenceTagTransformation = CmsLanguageSentenceTagTransformation(),
  val cmsFileTransformation: CmsFileJsonTransformation = CmsFileJsonTransformation()
)
