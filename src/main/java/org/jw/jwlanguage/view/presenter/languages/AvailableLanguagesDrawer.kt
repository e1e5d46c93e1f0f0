package org.jw.jwlanguage.view.presenter.languages

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.data.model.publication.LanguageContentSize
import org.jw.jwlanguage.data.model.publication.LanguagePairView
import timber.log.Timber

/**
 * Provides access to all of the content as either downloaded or available to download.
 */

data class AvailableLanguagesDrawer(
    val languagePairViews: List<LanguagePairView> = emptyList(),
    val languageContentMap: Map<String, LanguageContentSize> = emptyMap(),
    val availableHeadingPosition: Int) {

    private val learningHeadingPosition = 1
    /**
     * Three rows are not languages: the header at 0, the "Downloaded" heading at 1 and the
     * "Available" heading, so the row count is the list size plus 3, or plus 2 when there is no
     * "Available" heading.
     */
    private val extraItemCount = 3

    fun getItemCount(): Int {
        return languagePairViews.size + extraItemCount - (if (availableHeadingPosition > 0) 0 else 1)
    }

    fun getPositionOfLanguage(languageCode: String?): Int {
        if (StringUtils.isBlank(languageCode)
            || languagePairViews.any() == false
            ) {
            return -1
        }

        // Header and heading rows are skipped, so the first language row with this code wins.
        for (position in 0 until getItemCount()) {
            if (position == 0 || isPositionDownloadedHeader(position) || isPositionAvailableHeader(position)) {
                continue
            }
            val language = getLanguageAt(position)
            if (StringUtils.equals(languageCode, language?.targetLanguageCode)) {
                return position
            }
        }

        return -1
    }

    fun isPositionDownloadedHeader(position: Int): Boolean {
        // Position 0 never counts as a heading, so an availableHeadingPosition of 0 or below means
        // no "Available" heading.
        if (position > 0) {
            if (position == learningHeadingPosition) {
                return true
            }
        }
        return false
    }

    fun isPositionAvailableHeader(position: Int): Boolean {
        if (position > 0) {
            if (position == availableHeadingPosition) {
                return true
            }
        }
        return false
    }

    fun getLanguageAt(position: Int): LanguagePairView? {
        if (languagePairViews.isEmpty()) {
            return null
        }
        // These positions account for position zero is the header and
        // position 1 is the "Downloaded" header
        // position 2 is the first LanguagePairView.
        var adjustedLanguagePosition = position - 1 - 1
        // With the heading at 5, rows 2 to 4 map to indexes 0 to 2, and row 6 maps to 6 - 2 - 1 =
        // 3.
        if (availableHeadingPosition > 0) {
            if (position > availableHeadingPosition) {
                // The position is after the "Available Languages"
                // heading and now the languagePairViews collection
                // is zero based again.
                adjustedLanguagePosition--
            }
        }

        // Rows 0 and 1 give negative indexes and end up here as null.
        if (adjustedLanguagePosition < 0
            || adjustedLanguagePosition >= languagePairViews.size) {
            Timber.e("adjustedLanguagePosition was calculated incorrectly: $adjustedLanguagePosition since the number of languages is ${languagePairViews.size}")
            return null
        }

        return languagePairViews[adjustedLanguagePosition]
    }

    fun targetLanguageHasDownloadedContent(targetLanguageCode:String?): Boolean {
        if (targetLanguageCode.isNullOrBlank()) {
            return false
        }

        // A code with no map entry counts as not downloaded.
        if (languageContentMap[targetLanguageCode]?.hasInstalledContent == true) {
            return true
        }

        return false
    }

    override fun toString(): String {
        return "Languages I Am Learning (${languageContentMap.keys.size}): ${languageContentMap.keys.joinToString(separator = ",")}"
    }


}
