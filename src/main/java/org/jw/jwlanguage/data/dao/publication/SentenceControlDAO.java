/*
 * Reads, inserts and deletes sentence controls: a read covers one sentence in one language, a
 * delete the listed sentences in one language.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import org.jw.jwlanguage.data.model.publication.SentenceControl;

public interface SentenceControlDAO {
    List<SentenceControl> getSentenceControls(String sentenceId, String languageCode);
    void insertSentenceControls(List<SentenceControl> sentenceControls);
    void deleteSentenceControls(String languageCode, List<String> sentenceIds);
}
