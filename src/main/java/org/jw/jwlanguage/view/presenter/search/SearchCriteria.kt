/*
 * Holds a search query with its match mode and both language codes; validate rejects a search with
 * a missing language.
 */
package org.jw.jwlanguage.view.presenter.search

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState

data class SearchCriteria(val query: String,
                          val exactMatch: Boolean,
                          val primaryLanguageCode: String,
                          val targetLanguageCode: String) : Comparable<SearchCriteria> {

    /**
     * Each field is compared only when all earlier fields are equal, and false sorts before true
     * for exactMatch.
     */
    override fun compareTo(other: SearchCriteria): Int {
        return compareValuesBy(this, other,
                { it.query },
                { it.exactMatch },
                { it.primaryLanguageCode },
                { it.targetLanguageCode })
    }

    /**
     * The primary code is checked first, so if both codes are blank only that message is thrown.
     */
    @Throws(Exception::class)
    fun validate() {
        if (primaryLanguageCode.isBlank()) {
            throw Exception(LanguageState.getTranslatedString(AppStringKey.CHOOSE_PRIMARY_LANGUAGE))
        }
        if (targetLanguageCode.isBlank()) {
            throw Exception(LanguageState.getTranslatedString(AppStringKey.CHOOSE_TARGET_LANGUAGE))
        }
    }
}
