/*
 * Contract for looking up a localized string by language code and localization key.
 */
package org.jw.jwlanguage.data.util;

import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;

public interface TranslatedStringProvider {
    String get(String languageCode, LocalizationTableKey localizationTableKey);
}
