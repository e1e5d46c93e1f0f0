/*
 * Holds the CmsFile records produced by one transform, and is empty by default.
 */
package org.jw.jwlanguage.data.json.cms.transformer

import org.jw.jwlanguage.data.model.publication.CmsFile

data class CmsFileJsonTransformation(
    val cmsFiles: Set<CmsFile> = emptySet()
)
