/*
 * Holds the Element records produced by a CMS common element transformation.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import org.jw.jwlanguage.data.model.publication.Element

data class CmsCommonElementTransformation(
    val elements: Set<Element> = emptySet(),
)
