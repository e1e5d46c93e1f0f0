/*
 * Result holder for the categories produced from CMS common JSON.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import org.jw.jwlanguage.data.model.publication.Category

data class CmsCommonCategoryTransformation(
    val categories: Set<Category> = emptySet()
)
