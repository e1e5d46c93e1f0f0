/*
 * Reads one sentence's control value pair views for a primary and a target language, grouped under
 * Integer keys.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;

public interface SentenceControlValuePairViewDAO {
    Map<Integer, List<SentenceControlValuePairView>> getSentenceControlValuePairViews(String sentenceId, String primaryLanguageCode, String targetLanguageCode);
}
