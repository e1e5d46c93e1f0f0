/*
 * Gathers term suggestions for a query from the scene-element full-text index, first in the target
 * language and then in the primary language, merging them so that each term text appears once.
 * Blank language codes are skipped. A blank query gives an empty list. Any exception is logged and
 * also gives an empty list, because the merged values are added only after both lookups finish.
 */
package org.jw.jwlanguage.task.content.fts.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.search.impl.SearchDaoFactory;
import org.jw.jwlanguage.data.model.search.SearchTerm;

import timber.log.Timber;

class FtsSearchSceneTermsTask implements Callable<List<SearchTerm>> {

	private final String primaryLanguageCode;
	private final String targetLanguageCode;
	private final String query;

	public static FtsSearchSceneTermsTask create(String primaryLanguageCode, String targetLanguage, String query) {
		return new FtsSearchSceneTermsTask(primaryLanguageCode, targetLanguage, query);
	}

	private FtsSearchSceneTermsTask(String primaryLanguageCode, String targetLanguage, String query) {
		this.primaryLanguageCode = primaryLanguageCode;
		this.targetLanguageCode = targetLanguage;
		this.query = query;
	}

	public List<SearchTerm> call() throws Exception {
		List<SearchTerm> searchTermList = new ArrayList<>();
		try {
			if (StringUtils.isBlank(query)) {
				return searchTermList;
			}

			// Keyed by term text; because the primary lookup is merged last, its entry replaces a
			// target entry with equal text. Example: target gives street, primary gives street and
			// calle, so the output has two terms and street is the primary one.
			Map<String, SearchTerm> terms = new HashMap<>();
			if (StringUtils.isNotBlank(targetLanguageCode)) {
				List<SearchTerm> targetLanguageSearchTerms = SearchDaoFactory.getFtsSceneElementDAO(targetLanguageCode).searchTerms(query);
				for (SearchTerm searchTerm : targetLanguageSearchTerms) {
					// Entries without term text are dropped rather than merged.
					if (searchTerm.getTerm() != null) {
						terms.put(searchTerm.getTerm(), searchTerm);
					}
				}
			}
			if (StringUtils.isNotBlank(primaryLanguageCode)) {
				List<SearchTerm> primaryLanguageSearchTerms = SearchDaoFactory.getFtsSceneElementDAO(primaryLanguageCode).searchTerms(query);
				for (SearchTerm searchTerm : primaryLanguageSearchTerms) {
					if (searchTerm.getTerm() != null) {
						terms.put(searchTerm.getTerm(), searchTerm);
					}
				}
			}
			// The list follows HashMap iteration order, which is not defined.
			searchTermList.addAll(terms.values());
		} catch (Exception e) {
			Timber.e(e, "Exception when searching scene terms");
		}
		return searchTermList;
	}
}
