/*
 * Holds the element-language rows from one transformation, empty by default.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import org.jw.jwlanguage.data.model.publication.ElementLanguage

data class CmsLanguageElementTransformation(val elementLanguages: Set<ElementLanguage> = setOf())
