/*
 * Callback with no arguments for a language button click.
 */
package org.jw.jwlanguage.listener;

public interface LanguageSelectorProvider {
	void onLanguageButtonClicked();
}
