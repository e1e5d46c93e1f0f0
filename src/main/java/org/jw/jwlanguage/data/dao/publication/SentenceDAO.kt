package org.jw.jwlanguage.data.dao.publication

import org.jw.jwlanguage.data.model.publication.Sentence

/**
 * Reads and writes the sentence rows of the publication database.
 */
interface SentenceDAO {
    fun getSentence(sentenceId: String): Sentence?

    fun insertSentences(sentences: List<Sentence>)

    fun updateSentences(sentences: List<Sentence>)

    fun deleteSentences(sentences: List<Sentence>)
}
