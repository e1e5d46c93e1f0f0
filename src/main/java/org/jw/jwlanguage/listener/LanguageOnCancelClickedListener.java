/*
 * One callback that carries the Language whose cancel action was clicked.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.publication.impl.Language;

public interface LanguageOnCancelClickedListener {

    public void onLanguageCancelClicked(Language language);

}
