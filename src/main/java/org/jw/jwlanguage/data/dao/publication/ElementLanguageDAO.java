/*
 * Declares access to ElementLanguage records by element id and language code. It offers one-record
 * lookup, per-language and multi-language listings, element id sets, a String-to-String map tied
 * to audio file ids, and list-based insert, update and delete.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jw.jwlanguage.data.model.publication.ElementLanguage;

public interface ElementLanguageDAO {

  ElementLanguage getElementLanguage(String elementId, String languageCode);

  Map<String, ElementLanguage> getAllElementLanguages(String languageCode);

  /**
   * Overloads the single-language form: a Set of codes yields a flat Set of ElementLanguage
   * instead of a String-keyed map.
   */
  Set<ElementLanguage> getAllElementLanguages(Set<String> languageCodes);

  Set<String> getElementIds(String languageCode);

  Map<String, ElementLanguage> getElementLanguages(Set<String> elementIds, String languageCode);

  Map<String, String> getElementIdsByAudioFileId(String languageCode);

  void insertElementLanguages(List<ElementLanguage> elementLanguages);

  void updateElementLanguages(List<ElementLanguage> elementLanguages);

  void deleteElementLanguages(List<ElementLanguage> elementLanguages);
}
