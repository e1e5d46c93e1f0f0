package org.jw.jwlanguage.view.presenter.search

import org.jw.jwlanguage.data.database.publication.table.AppStringKey
import org.jw.jwlanguage.util.AppUtils

data class SearchCriteria(val query: String,
                          val exactMatch: Boolean,
                          val primaryLanguageCode: String,
                          val targetLanguageCode: String) : Comparable<SearchCriteria> {

    /**
     * Fields compare in this order, so query decides before exactMatch and the language codes.
     */
    override fun compareTo(other: SearchCriteria): Int {
        return compareValuesBy(this, other,
                { it.query },
                { it.exactMatch },
                { it.primaryLanguageCode },
                { it.targetLanguageCode })
    }

    /**
     * Primary language is checked first, so only its message is thrown when both codes are blank.
     */
    @Throws(Exception::class)
    fun validate() {
        if (primaryLanguageCode.isBlank()) {
            throw Exception(AppUtils.getTranslatedString(AppStringKey.CHOOSE_PRIMARY_LANGUAGE))
        }
        if (targetLanguageCode.isBlank()) {
            throw Exception(AppUtils.getTranslatedString(AppStringKey.CHOOSE_TARGET_LANGUAGE))
        }
    }
}
