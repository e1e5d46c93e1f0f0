/*
 * Holds a summary of one deck for listing: its id, language pair, label, creation date,
 * picture-book flag, phrase count as already formatted text, and score percentage. Previews sort
 * by label alone, so two previews with the same label compare as equal even when their ids differ,
 * while data-class equality still checks every field. The companion create takes its arguments by
 * position and maps pictureBook onto isPictureBook.
 */
package org.jw.jwlanguage.data.model.user

import org.apache.commons.lang3.StringUtils

data class DeckPreview (
        val deckID: Int,
        val primaryLanguageCode: String,
        val targetLanguageCode: String,
        val label: String,
        val createdDate: String,
        val isPictureBook: Boolean,
        val formattedPhraseCount: String,
        val scorePercentage: Int)
    : Comparable<DeckPreview> {

    override fun compareTo(other: DeckPreview): Int {
        // compareValues uses String's natural ordering, which is case-sensitive, so "apple" sorts
        // after "Zebra".
        return compareValues(this.label, other.label)
    }

    override fun toString(): String {
        // The joined text lists the fields in a fixed order and omits scorePercentage, e.g.
        // "decKID=3, label=Basics, isPictureBook=false, ...".
        return StringUtils.join(arrayOf<Any>(
                "decKID=" + deckID,
                "label=" + label,
                "isPictureBook=" + isPictureBook,
                "createdDate=" + createdDate,
                "primaryLanguage=" + primaryLanguageCode,
                "targetLanguage=" + targetLanguageCode,
                "phraseCount=" + formattedPhraseCount
        ), ", ")
    }

    companion object {
        fun create(deckID: Int,
                   primaryLanguageCode: String,
                   targetLanguageCode: String,
                   label: String,
                   createdDate: String,
                   pictureBook: Boolean,
                   formattedPhraseCount: String,
                   scorePercentage: Int): DeckPreview {
            return DeckPreview(
                    deckID = deckID,
                    primaryLanguageCode = primaryLanguageCode,
                    targetLanguageCode = targetLanguageCode,
                    label = label,
                    createdDate = createdDate,
                    isPictureBook = pictureBook,
                    formattedPhraseCount = formattedPhraseCount,
                    scorePercentage = scorePercentage
            )
        }
    }

}
