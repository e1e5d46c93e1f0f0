/*
 * Holds the category-language rows from one transformation, empty by default.
 */
package org.jw.jwlanguage.data.json.cms.transformer.language

import org.jw.jwlanguage.data.model.publication.CategoryLanguage

data class CmsLanguageCategoryTransformation(val categoryLanguages: Set<CategoryLanguage> = setOf())
