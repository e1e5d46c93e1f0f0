/*
 * Runs the shared full-text search flow against the romanized scene-element index for one
 * language.
 */
package org.jw.jwlanguage.task.content.fts.search;

import org.jw.jwlanguage.data.dao.search.SearchDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;

class FtsSearchSceneElementsRomanizedTask extends AbstractFtsSearchTask {

	/**
	 * The constructor is private, so this factory is the only way to create the task.
	 */
	public static FtsSearchSceneElementsRomanizedTask create(String languageCode, String query, boolean exactMatch) {
		return new FtsSearchSceneElementsRomanizedTask(languageCode, query, exactMatch);
	}

	private FtsSearchSceneElementsRomanizedTask(String languageCode, String query, boolean exactMatch) {
		super(languageCode, query, exactMatch);
	}

	@Override
	protected SearchDAO getSearchDAO(String languageCode) throws Exception {
		return SearchDaoFactory.getFtsSceneElementRomanizedDAO(languageCode);
	}
}
