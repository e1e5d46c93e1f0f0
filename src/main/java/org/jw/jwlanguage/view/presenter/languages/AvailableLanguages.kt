package org.jw.jwlanguage.view.presenter.languages

import org.jw.jwlanguage.data.model.publication.LanguageContentSize
import org.jw.jwlanguage.data.model.publication.LanguagePairView

/**
 * Contains all the languages available to present to the user.
 */
data class AvailableLanguages (
    val primaryLanguageCode: String,
    val languagePairViews: List<LanguagePairView> = emptyList(),
    val languageContentMap: Map<String, LanguageContentSize> = emptyMap()
)
