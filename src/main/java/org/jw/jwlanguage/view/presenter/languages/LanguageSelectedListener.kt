/*
 * Lets a row report a tapped language pair to its owner.
 */
package org.jw.jwlanguage.view.presenter.languages

import org.jw.jwlanguage.data.model.publication.LanguagePairView

interface LanguageSelectedListener {
    fun onLanguageSelected(language: LanguagePairView)
}
