/*
 * Reads, for one language pair, the sentence tag pair views that have sentences.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import org.jw.jwlanguage.data.model.publication.SentenceTagPairView;

public interface ValidSentenceTagPairViewDAO {
    List<SentenceTagPairView> getSentenceTagPairViewsWithSentences(String primaryLanguageCode, String targetLanguageCode);
}
