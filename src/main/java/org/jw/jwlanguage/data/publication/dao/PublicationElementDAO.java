/*
 * Declares queries over publication elements: a count per publication and primary language, and a
 * single element view. It also declares element lists for a primary and target language pair, with
 * or without the publication image, and a text search that takes a small-device flag.
 */
package org.jw.jwlanguage.data.publication.dao;

import java.util.List;

import org.jw.jwlanguage.data.publication.impl.PublicationElementView;

public interface PublicationElementDAO {
    int getPublicationElementCount(String publicationID, String primaryLanguageCode);
    PublicationElementView getPublicationElementView(String publicationElementID, String primaryLanguageCode, String targetLanguageCode);
    List<PublicationElementView> getPublicationElements(String publicationID, String primaryLanguageCode, String targetLanguageCode);
    List<PublicationElementView> getPublicationElementsWithPublicationImage(String publicationID, String primaryLanguageCode, String targetLanguageCode);
    List<PublicationElementView> searchPublicationElements(String publicationID, String primaryLanguageCode, String searchText, boolean isSmallDevice);
}
