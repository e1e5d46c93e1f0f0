/*
 * Builds the current LanguagePair from the LanguageRepository fetched from Koin, using its
 * language code as the primary code and its region code as the target code.
 */
package app.downloads;

import app.content3.LanguageRepository;
import app.content3.ValueSource;

public final class LanguagePairProvider {
    public static LanguagePair currentLanguagePair() {
        LanguageRepository languageSource = (LanguageRepository) org.koin.java.KoinJavaComponent.get(LanguageRepository.class);
        ValueSource valueSource = (ValueSource) languageSource;
        return new LanguagePair(languageSource.getLanguageCode(), languageSource.getRegionCode());
    }
}
