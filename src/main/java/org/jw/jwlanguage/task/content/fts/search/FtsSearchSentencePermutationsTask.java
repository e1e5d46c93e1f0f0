/*
 * Runs the shared full-text search flow against the sentence-permutation index for one language.
 */
package org.jw.jwlanguage.task.content.fts.search;

import org.jw.jwlanguage.data.dao.search.SearchDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;

class FtsSearchSentencePermutationsTask extends AbstractFtsSearchTask {

	/**
	 * The constructor is private, so this factory is the only way to create the task.
	 */
	public static FtsSearchSentencePermutationsTask create(String languageCode, String query, boolean exactMatch) {
		return new FtsSearchSentencePermutationsTask(languageCode, query, exactMatch);
	}

	private FtsSearchSentencePermutationsTask(String languageCode, String query, boolean exactMatch) {
		super(languageCode, query, exactMatch);
	}

	@Override
	protected SearchDAO getSearchDAO(String languageCode) throws Exception {
		return SearchDaoFactory.getFtsSentencePermutationDAO(languageCode);
	}
}
