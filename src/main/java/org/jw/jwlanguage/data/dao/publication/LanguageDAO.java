/*
 * Declares reads and writes for Language records: lookup by language code or BCP 47 locale, a full
 * String-keyed map, two per-language settings, and list-based insert, update and delete.
 */
package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.publication.Language;

public interface LanguageDAO {

  Language getLanguage(String languageCode);

  Map<String, Language> getAllLanguages();

  Language getLanguageForBcp47Locale(String bcp47Locale);

  int getExtraLineHeightFor(String languageCode);

  boolean useIcuTokenizer(String languageCode);

  void insertLanguages(List<Language> languages);

  void updateLanguages(List<Language> languages);

  void deleteLanguages(List<Language> languages);
}
