/*
 * Base for full-text search tasks: call checks the language code and query, gets a
 * language-specific SearchDAO from the subclass hook, and passes the search to it with the
 * exact-match flag.
 */
package org.jw.jwlanguage.task.content.fts.search;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.search.SearchDAO;
import org.jw.jwlanguage.data.model.search.FtsSearchResult;

import timber.log.Timber;

abstract class AbstractFtsSearchTask implements Callable<FtsSearchResult> {
	protected String languageCode;
	protected String query;
	protected boolean exactMatch;

	AbstractFtsSearchTask(final String languageCode, final String query, final boolean exactMatch) {
		this.languageCode = languageCode;
		this.query = query;
		this.exactMatch = exactMatch;
	}

	public FtsSearchResult call() throws Exception {
		try {
			if (StringUtils.isNotBlank(languageCode) && StringUtils.isNotBlank(query)) {
				return getSearchDAO(languageCode).search(query, exactMatch);
			}
		} catch (Exception e) {
			Timber.e(e, "Exception when searching content");
		}
		// Reached when either input is blank or after a logged exception, so the caller gets an
		// empty result with a total of zero instead of an exception from the search.
		return new FtsSearchResult(new ArrayList<>(), 0);
	}

	protected abstract SearchDAO getSearchDAO(String languageCode) throws Exception;
}
