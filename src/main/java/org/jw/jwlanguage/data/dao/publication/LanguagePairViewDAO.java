/*
 * Declares read-only queries for LanguagePairView: target language codes for a source code, one
 * pair by source and target code, and all pairs for a source.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;

import org.jw.jwlanguage.data.model.publication.LanguagePairView;

public interface LanguagePairViewDAO {

  List<String> getTargetLanguageCodesFor(String sourceLanguageCode);

  LanguagePairView getLanguagePair(String sourceLanguageCode, String targetLanguageCode);

  List<LanguagePairView> getLanguagePairsFor(String sourceLanguageCode);
}
