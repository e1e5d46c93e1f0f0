/*
 * Callback that receives a LanguageContentSize each time it changes.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.publication.LanguageContentSize;

public interface LanguageContentSizeListener {
	void onLanguageContentSizeChanged(LanguageContentSize languageContentSize);
}
