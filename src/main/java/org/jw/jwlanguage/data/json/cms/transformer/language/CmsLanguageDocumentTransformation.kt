/*
 * Holds the document-language rows from one transformation, empty by default.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import org.jw.jwlanguage.data.model.publication.DocumentLanguage

data class CmsLanguageDocumentTransformation(val documentLanguages: Set<DocumentLanguage> = setOf())
