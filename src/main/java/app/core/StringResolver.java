package app.core;

import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;

/**
 * Localized string lookup, by the current language or an explicit language code.
 */
public interface StringResolver {
    String translate(StringKey key);
    String translateForLanguage(String languageCode, StringKey key);
    LocalizedStringDictionary getTranslations(String languageCode);
}
