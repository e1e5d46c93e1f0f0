/*
 * Holds the sentence tags that one common-data tag transform produces.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import org.jw.jwlanguage.data.model.publication.SentenceTag

data class CmsCommonSentenceTagTransformation(
    val sentenceTags: Set<SentenceTag> = emptySet()
)
