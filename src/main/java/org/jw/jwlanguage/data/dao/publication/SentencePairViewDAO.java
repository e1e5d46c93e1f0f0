/*
 * Reads sentence pair views for a primary and a target language: all of them, those for a set of
 * sentence ids, one by id, or the one the tutorial uses.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Set;
import org.jw.jwlanguage.data.model.publication.SentencePairView;

public interface SentencePairViewDAO {
    List<SentencePairView> getSentencePairViews(String primaryLanguage, String targetLanguage);
    List<SentencePairView> getSentencePairViews( Set<String> sentenceIds, String primaryLanguageCode, String targetLanguageCode);
    SentencePairView getSentencePairView(String sentenceId, String primaryLanguageCode, String targetLanguageCode);
    SentencePairView getSentencePairViewForTutorial(String primaryLanguageCode, String targetLanguageCode);
}
