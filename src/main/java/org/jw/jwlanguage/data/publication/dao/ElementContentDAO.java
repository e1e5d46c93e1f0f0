/*
 * Declares a lookup of one publication element's content in a language.
 */
package org.jw.jwlanguage.data.publication.dao;

import org.jw.jwlanguage.data.publication.impl.ElementContent;

public interface ElementContentDAO {
    ElementContent getElementContent(String publicationElementID, String targetLanguageCode);
}
