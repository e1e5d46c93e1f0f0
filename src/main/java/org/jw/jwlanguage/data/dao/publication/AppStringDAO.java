package org.jw.jwlanguage.data.dao.publication;

import java.util.List;
import java.util.Map;

import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.AppString;

/**
 * Access to app strings per language. Single lookups take an AppStringKey, while the map-returning
 * methods key on plain strings.
 */
public interface AppStringDAO {

  String getAppStringForLanguage(AppStringKey key, String languageCode);

  Map<String, AppString> getAppStringsForLanguage(String languageCode);

  /**
   * Retrieves all app strings for multiple languages in one go.
   * 
   * @param languageCodes a list of language codes.
   * @return a map with language codes to maps with app string keys and app strings.
   */
  Map<String, Map<String, AppString>> getAllAppStringsForMultipleLanguages(List<String> languageCodes);

  void insertAppStrings(List<AppString> appStrings);

  void updateAppStrings(List<AppString> appStrings);

  void deleteAppStrings(List<AppString> appStrings);

}
