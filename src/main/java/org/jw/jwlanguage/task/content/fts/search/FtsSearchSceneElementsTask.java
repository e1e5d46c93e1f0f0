/*
 * Runs the shared full-text search flow against the scene-element index, using its primary,
 * non-romanized text.
 */
package org.jw.jwlanguage.task.content.fts.search;

import org.jw.jwlanguage.data.dao.search.SearchDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;

class FtsSearchSceneElementsTask extends AbstractFtsSearchTask {

	/**
	 * The constructor is private, so this factory is the only way to create the task.
	 */
	public static FtsSearchSceneElementsTask create(String languageCode, String query, boolean exactMatch) {
		return new FtsSearchSceneElementsTask(languageCode, query, exactMatch);
	}

	private FtsSearchSceneElementsTask(String languageCode, String query, boolean exactMatch) {
		super(languageCode, query, exactMatch);
	}

	@Override
	protected SearchDAO getSearchDAO(String languageCode) throws Exception {
		return SearchDaoFactory.getFtsSceneElementDAO(languageCode);
	}
}
