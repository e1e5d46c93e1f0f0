/*
 * Runs the shared full-text search flow against the document index for one language.
 */
package org.jw.jwlanguage.task.content.fts.search;

import org.jw.jwlanguage.data.dao.search.SearchDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;

class FtsSearchDocumentsTask extends AbstractFtsSearchTask {

	/**
	 * The constructor is private, so this factory is the only way to build the task.
	 */
	public static FtsSearchDocumentsTask create(String languageCode, String query, boolean exactMatch) {
		return new FtsSearchDocumentsTask(languageCode, query, exactMatch);
	}

	private FtsSearchDocumentsTask(String languageCode, String query, boolean exactMatch) {
		super(languageCode, query, exactMatch);
	}

	@Override
	protected SearchDAO getSearchDAO(String languageCode) throws Exception {
		return SearchDaoFactory.getFtsDocumentDAO(languageCode);
	}
}
