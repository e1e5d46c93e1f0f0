package org.jw.jwlanguage.data.dao.search;

import java.util.List;

import org.jw.jwlanguage.data.model.publication.ElementLanguage;

/**
 * Defines the data access object which interacts with the underlying DB to store and retrieve
 * scene-elements from the content/data stores for QUERY/SEARCH functionality.
 */
public interface FtsSceneElementDAO extends SearchDAO {

    /**
     * Replace the {@link ElementLanguage} data with the supplied values.
     *
     * @param elementLanguages
     * 		the {@link ElementLanguage} data used to replace the existing data record in the DB(s)
     * @return the number of records replaced / added
     */
    int replace(List<ElementLanguage> elementLanguages);
}
