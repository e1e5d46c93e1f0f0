package org.jw.jwlanguage.data.dao.publication

import org.jw.jwlanguage.data.model.publication.SentenceTag

/**
 * Reads and writes the sentenceTag rows of the publication database.
 */
interface SentenceTagDAO {
    fun getSentenceTag(tagId: String): SentenceTag?

    fun insertSentenceTags(sentenceTags: List<SentenceTag>)

    fun updateSentenceTags(sentenceTags: List<SentenceTag>)

    fun deleteSentenceTags(sentenceTags: List<SentenceTag>)
}
