/*
 * Result holder for the documents produced from CMS common JSON.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import org.jw.jwlanguage.data.model.publication.Document

data class CmsCommonDocumentTransformation(
    val documents: Set<Document> = emptySet()
)
