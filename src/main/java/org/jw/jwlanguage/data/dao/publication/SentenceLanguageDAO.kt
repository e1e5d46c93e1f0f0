package org.jw.jwlanguage.data.dao.publication

import org.jw.jwlanguage.data.model.publication.SentenceLanguage

/**
 * Reads and writes the per-language sentence rows of the publication database.
 */
interface SentenceLanguageDAO {
    /**
     * The rows of one language, keyed by sentence id.
     */
    fun getAllSentenceLanguages(languageCode: String?): Map<String, SentenceLanguage>

    fun insertSentenceLanguages(sentenceLanguages: List<SentenceLanguage>)

    fun updateSentenceLanguages(sentenceLanguages: List<SentenceLanguage>)

    fun deleteSentenceLanguages(sentenceLanguages: List<SentenceLanguage>)
}
