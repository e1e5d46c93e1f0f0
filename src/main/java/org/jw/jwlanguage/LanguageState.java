/*
 * Defines the operations for reading and changing the app's primary and target language codes,
 * choosing which of the two a selected code fills, and registering listeners that are told about
 * changes.
 */
package org.jw.jwlanguage;

import org.jw.jwlanguage.listener.LanguageSelectionListener;

public interface LanguageState {
    String getEnglishLanguageCode();

    boolean isPrimaryLanguageInstalling();

    void setPrimaryLanguageInstalling(boolean primaryLanguageInstalling);

    /**
     * The implementation decides whether the code becomes the primary or the target language.
     */
    void selectLanguage(String languageCode);

    boolean hasPrimaryAndTargetLanguage();

    boolean hasPrimaryLanguage();

    String getPrimaryLanguageCode();

    boolean isPrimary(String languageCode);

    String getTargetLanguageCode();

    boolean isTarget(String languageCode);

    void setPrimaryLanguageCode(String primaryLanguageCode);

    String getPrimaryLanguageCodeOrLocale();

    boolean hasTargetLanguage();

    void setTargetLanguageCode(String targetLanguageCode);

    void refresh();

    void registerLanguageSelectionListener(LanguageSelectionListener languageSelectionListener);

    void unregisterLanguageSelectionListener(LanguageSelectionListener languageSelectionListener);
}
