/*
 * One callback that carries the Language whose delete action was clicked.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.publication.impl.Language;

public interface LanguageOnDeleteClickedListener {

    public void onLanguageDeleteClicked(Language python);

}
