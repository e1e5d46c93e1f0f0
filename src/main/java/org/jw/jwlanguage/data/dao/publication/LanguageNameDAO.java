package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.publication.LanguageName;

/**
 * Names of languages as shown in a target language. Each returned record is addressed by its
 * source language code.
 */
public interface LanguageNameDAO {

  /**
   * Retrieves the given target language names.
   *
   * The returned map is a map with the source language code as key
   * and a LanguageName object as value. The language code, i.e. key,
   * in the LanguageName object is the source language code.
   *
   * @param targetLanguageCode the target language
   * @return a map of language names for the given target language,
   * the keys of the returned map are the source language codes.
   *
   */
  Map<String, LanguageName> getLanguageNamesForTargetLanguage(String targetLanguageCode);

  void insertLanguageNames(List<LanguageName> languageNames);

  void updateLanguageNames(List<LanguageName> languageNames);

  void deleteLanguageNames(List<LanguageName> languageNames);
}
