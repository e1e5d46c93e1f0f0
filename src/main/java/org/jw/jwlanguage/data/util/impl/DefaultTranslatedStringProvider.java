/*
 * Resolves a localized string through the localization cache, with one shared instance obtained
 * through getInstance. When the requested language fails or comes back empty, it falls back first
 * to the English entry and then to the key's built-in English default.
 */
package org.jw.jwlanguage.data.util.impl;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.LocalizationKey;
import org.jw.jwlanguage.data.util.TranslatedStringProvider;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class DefaultTranslatedStringProvider implements TranslatedStringProvider
{
    public static TranslatedStringProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultTranslatedStringProvider() {
    }

    /**
     * Cache lookup exceptions are logged and swallowed instead of thrown. StringUtils.isEmpty
     * treats both null and "" as missing, so an empty cached value also triggers the fallback.
     */
    public String get(String languageCode, LocalizationTableKey key) {
        String translatedString = null;

        try {
            translatedString = AppUtils.getCacheManager().getLocalizationCache().get(LocalizationKey.create(languageCode, key));
        } catch (Exception e) {
            JWLLogger.logException(e);
        }

        // Fall back to the English translation, then to the built-in default
        if (StringUtils.isEmpty(translatedString)) {
            try {
                translatedString = AppUtils.getCacheManager().getLocalizationCache().get(LocalizationKey.create(App.getLanguageState().getEnglishLanguageCode(), key));
            } catch (Exception e) {
                JWLLogger.logException(e);
            }

            if (StringUtils.isEmpty(translatedString)) {
                translatedString = key.getEnglishDefault();
            }
        }

        return translatedString;
    }

    /**
     * Lazy holder: the instance is created when getInstance first loads this class.
     */
    private static class SingletonHolder {
        public static final TranslatedStringProvider INSTANCE = new DefaultTranslatedStringProvider();
    }
}
