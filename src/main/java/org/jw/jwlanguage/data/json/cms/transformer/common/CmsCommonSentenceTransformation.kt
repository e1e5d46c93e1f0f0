/*
 * Holds the sentences and the tag-association changes that one sentence transform call produces.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import org.jw.jwlanguage.data.model.publication.Sentence
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation

data class CmsCommonSentenceTransformation(
    val sentences: Set<Sentence> = emptySet(),
    val sentenceTagAssociations: Set<SentenceTagAssociation> = emptySet()
)
