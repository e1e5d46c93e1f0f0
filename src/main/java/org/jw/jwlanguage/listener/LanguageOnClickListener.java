/*
 * Callback for a click on a language pair, passed with its position and LanguagePairView.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.publication.LanguagePairView;

public interface LanguageOnClickListener {
    void onLanguageClicked(int position, LanguagePairView language);
}
