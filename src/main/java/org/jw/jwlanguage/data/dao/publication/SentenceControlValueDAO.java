/*
 * Reads, inserts and deletes sentence control values: a read takes one sentence, language and
 * control coordinate, and a delete covers the listed sentences in one language.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import org.jw.jwlanguage.data.model.publication.SentenceControlValue;

public interface SentenceControlValueDAO {
    List<SentenceControlValue> getSentenceControlValues(String sentenceId, String languageCode, int controlCoordinate);
    void insertSentenceControlValues(List<SentenceControlValue> sentenceControlValues);
    void deleteSentenceControlValues(String languageCode, List<String> sentenceIds);
}
