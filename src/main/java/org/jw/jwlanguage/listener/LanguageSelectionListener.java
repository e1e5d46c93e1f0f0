/*
 * Callbacks reporting the chosen primary or target language as a code plus a name.
 */
package org.jw.jwlanguage.listener;

public interface LanguageSelectionListener {
    void onPrimaryLanguageSelected(String selectedLanguageCode, String selectedLanguageName);
    void onTargetLanguageSelected(String selectedLanguageCode, String selectedLanguageName);
}
