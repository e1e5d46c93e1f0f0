/*
 * One callback that receives the primary language code of a deleted language.
 */
package org.jw.jwlanguage.listener;

public interface LanguageDeletedListener
{
	void onLanguageDeleted(String primaryLanguageCode);
}
