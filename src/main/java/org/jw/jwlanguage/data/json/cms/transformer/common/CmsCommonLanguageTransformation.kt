/*
 * Holds the languages and language names taken from common.json, each as a set that defaults to
 * empty.
 */
package org.jw.jwlanguage.data.json.cms.transformer.common

import org.jw.jwlanguage.data.model.publication.Language
import org.jw.jwlanguage.data.model.publication.LanguageName

data class CmsCommonLanguageTransformation(
    val languages: Set<Language> = setOf(),
    val languageNames: Set<LanguageName> = setOf()
)
