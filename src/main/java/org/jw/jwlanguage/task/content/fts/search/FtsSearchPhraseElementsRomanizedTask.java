/*
 * Runs the shared full-text search flow against the romanized phrase-element index for one
 * language.
 */
package org.jw.jwlanguage.task.content.fts.search;

import org.jw.jwlanguage.data.dao.search.SearchDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;

class FtsSearchPhraseElementsRomanizedTask extends AbstractFtsSearchTask {

	/**
	 * The constructor is private, so this factory is the only way to build the task.
	 */
	public static FtsSearchPhraseElementsRomanizedTask create(String languageCode, String query, boolean exactMatch) {
		return new FtsSearchPhraseElementsRomanizedTask(languageCode, query, exactMatch);
	}

	private FtsSearchPhraseElementsRomanizedTask(String languageCode, String query, boolean exactMatch) {
		super(languageCode, query, exactMatch);
	}

	@Override
	protected SearchDAO getSearchDAO(String languageCode) throws Exception {
		return SearchDaoFactory.getFtsPhraseElementRomanizedDAO(languageCode);
	}
}
