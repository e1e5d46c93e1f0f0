/*
 * Runs the shared full-text search flow against the picture-element index, using its primary,
 * non-romanized text.
 */
package org.jw.jwlanguage.task.content.fts.search;

import org.jw.jwlanguage.data.dao.search.SearchDAO;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;

class FtsSearchPictureElementsTask extends AbstractFtsSearchTask {

	/**
	 * The constructor is private, so this factory is the only way to create the task.
	 */
	public static FtsSearchPictureElementsTask create(String languageCode, String query, boolean exactMatch) {
		return new FtsSearchPictureElementsTask(languageCode, query, exactMatch);
	}

	private FtsSearchPictureElementsTask(String languageCode, String query, boolean exactMatch) {
		super(languageCode, query, exactMatch);
	}

	@Override
	protected SearchDAO getSearchDAO(String languageCode) throws Exception {
		return SearchDaoFactory.getFtsPictureElementDAO(languageCode);
	}
}
