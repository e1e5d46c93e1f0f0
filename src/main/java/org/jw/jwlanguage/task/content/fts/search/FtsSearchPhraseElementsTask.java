/*
 * Runs the shared full-text search flow against the phrase-element index, using its primary,
 * non-romanized text.
 */
package org.jw.jwlanguage.task.content.fts.search;

import org.jw.jwlanguage.data.dao.search.SearchDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;

class FtsSearchPhraseElementsTask extends AbstractFtsSearchTask {

	/**
	 * The constructor is private, so this factory is the only way to create the task.
	 */
	public static FtsSearchPhraseElementsTask create(String languageCode, String query, boolean exactMatch) {
		return new FtsSearchPhraseElementsTask(languageCode, query, exactMatch);
	}

	private FtsSearchPhraseElementsTask(String languageCode, String query, boolean exactMatch) {
		super(languageCode, query, exactMatch);
	}

	@Override
	protected SearchDAO getSearchDAO(String languageCode) throws Exception {
		return SearchDaoFactory.getFtsPhraseElementDAO(languageCode);
	}
}
