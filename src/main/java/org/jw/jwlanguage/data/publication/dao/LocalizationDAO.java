/*
 * Declares retrieval of the localization entries stored for one language code.
 */
package org.jw.jwlanguage.data.publication.dao;

import java.util.List;

import org.jw.jwlanguage.data.publication.impl.Localization;

public interface LocalizationDAO {
    List<Localization> getLocalizationsForLanguage(String languageCode);
}
