/*
 * Bundles the results of the ten transformations run on common.json into one value, so a single
 * transformer call can return languages, app strings, categories, documents, elements, videos,
 * scenes, sentences, sentence tags and files together.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import org.jw.jwlanguage.data.json.cms.transformer.CmsFileJsonTransformation

/**
 * Each field defaults to that transformation's own no-argument instance, so
 * CmsCommonJsonTransformation() with no arguments is the empty result returned when there is no
 * payload to transform.
 */
data class CmsCommonJsonTransformation(
    val languageTransformation: CmsCommonLanguageTransformation = CmsCommonLanguageTransformation(),
    val appStringTransformation: CmsCommonAppStringTransformation = CmsCommonAppStringTransformation(),
    val categoryTransformation: CmsCommonCategoryTransformation = CmsCommonCategoryTransformation(),
    val documentTransformation: CmsCommonDocumentTransformation = CmsCommonDocumentTransformation(),
    val elementTransformation: CmsCommonElementTransformation = CmsCommonElementTransformation(),
    val videoTransformation: CmsCommonVideoTransformation = CmsCommonVideoTransformation(),
    val sceneTransformation: CmsCommonSceneTransformation = CmsCommonSceneTransformation(),
    val sentenceTransformation: CmsCommonSentenceTransformation = CmsCommonSentenceTransformation(),
    val sentenceTagTransformation: CmsCommonSentenceTagTransformation = CmsCommonSentenceTagTransformation(),
    val cmsFileTransformation: CmsFileJsonTransformation = CmsFileJsonTransformation()
)
