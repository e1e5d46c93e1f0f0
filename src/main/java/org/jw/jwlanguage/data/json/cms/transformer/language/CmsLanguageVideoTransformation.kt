package org.jw.jwlanguage.data.json.cms.transformer.language

import org.jw.jwlanguage.data.model.publication.VideoLanguage

/**
 * Holds the [VideoLanguage] records obtained from a CMS language file.
 */
data class CmsLanguageVideoTransformation(
    val videoLanguages:Set<VideoLanguage> = emptySet()
) {
}
