package org.jw.jwlanguage.data.dao.search;

/**
 * Defines the data access object which interacts with the underlying DB to search picture-elements
 * from the content/data stores for QUERY/SEARCH functionality.
 */
public interface FtsPictureElementDAO extends FtsElementDAO {
}
