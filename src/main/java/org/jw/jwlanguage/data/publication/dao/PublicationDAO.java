/*
 * Declares retrieval of the publications in one category for a primary and target language pair.
 */
package org.jw.jwlanguage.data.publication.dao;

import java.util.List;

import org.jw.jwlanguage.data.publication.impl.PublicationView;

public interface PublicationDAO {
    List<PublicationView> getPublications(String publicationCategoryID, String primaryLanguageCode, String targetLanguageCode);
}
