/*
 * Declares retrieval of the link records stored for one language code.
 */
package org.jw.jwlanguage.data.publication.dao;

import java.util.List;

import org.jw.jwlanguage.data.publication.impl.Link;

public interface LinkDAO {
    List<Link> getLinks(String languageCode);
}
