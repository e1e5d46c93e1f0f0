/*
 * Result holder for the app strings produced from CMS common JSON.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import org.jw.jwlanguage.data.model.publication.AppString

data class CmsCommonAppStringTransformation(
    val appStrings: Set<AppString> = emptySet()
)
