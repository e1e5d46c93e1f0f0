package org.jw.jwlanguage.data.dao.search;

import java.util.List;

import org.jw.jwlanguage.data.model.publication.DocumentLanguage;

/**
 * Defines the data access object which interacts with the underlying DB to store and retrieve
 * documents from the content/data stores for QUERY/SEARCH functionality.
 */
public interface FtsDocumentDAO extends SearchDAO {

	/**
	 * Replace the {@link DocumentLanguage} data with the supplied values.
	 *
	 * @param documentLanguages
	 * 		the {@link DocumentLanguage} data used to replace the existing data record in the DB(s)
	 * @return the number of records replaced / added
	 */
	int replace(List<DocumentLanguage> documentLanguages);
}
