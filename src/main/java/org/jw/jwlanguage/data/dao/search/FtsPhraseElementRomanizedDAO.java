package org.jw.jwlanguage.data.dao.search;

/**
 * Defines the data access object which interacts with the underlying DB to search romanized
 * phrase-elements from the content/data stores for QUERY/SEARCH functionality.
 */
public interface FtsPhraseElementRomanizedDAO extends FtsElementDAO {
}
