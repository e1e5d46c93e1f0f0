/*
 * Holds the videos that a common-data video transform produces.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import org.jw.jwlanguage.data.model.publication.Video

data class CmsCommonVideoTransformation(
    val videos: Set<Video> = emptySet()
)
