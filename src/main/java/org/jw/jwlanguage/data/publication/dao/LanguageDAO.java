/*
 * Declares a lookup of the languages listed for a display language code.
 */
package org.jw.jwlanguage.data.publication.dao;

import java.util.List;

import org.jw.jwlanguage.data.publication.impl.Language;

public interface LanguageDAO {
    List<Language> getLanguagesForDisplayCode(String languageCode);
}
