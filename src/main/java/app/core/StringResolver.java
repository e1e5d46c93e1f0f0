/*
 * Contract for looking up localized app strings by key, for the current language or a given one.
 */
package app.core;

import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;

public interface StringResolver {
    String translate(AppStringKey key);
    String translateForLanguage(String languageCode, AppStringKey key);
    LocalizedStringDictionary getTranslations(String languageCode);
}
