/*
 * Holds one language's sentence-tag name rows, each tagged with a CRUD action.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import org.jw.jwlanguage.data.model.publication.SentenceTagLanguage

data class CmsLanguageSentenceTagTransformation(
    val sentenceTagLanguages: Set<SentenceTagLanguage> = setOf()
)
