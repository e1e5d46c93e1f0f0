/*
 * Reads sentence tag pair views for a primary and a target language: all of them, or one by tag
 * id.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import org.jw.jwlanguage.data.model.publication.SentenceTagPairView;

public interface SentenceTagPairViewDAO {
    List<SentenceTagPairView> getSentenceTagPairViews(String primaryLanguageCode, String targetLanguageCode);
    SentenceTagPairView getSentenceTagPairView(String tagId, String primaryLanguageCode, String targetLanguageCode);
}
