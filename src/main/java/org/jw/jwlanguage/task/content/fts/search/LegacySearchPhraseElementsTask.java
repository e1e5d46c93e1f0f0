/*
 * Searches elements through the legacy element-pair view and wraps each match as a phrase-element
 * SearchResult, with the match count as the total. The searchRomanized flag decides whether each
 * result shows romanized or primary text. Blank inputs give an empty result with a zero total. An
 * exception is logged, and whatever results were built before it are returned with the total
 * already set.
 */
package org.jw.jwlanguage.task.content.fts.search;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.search.FtsSearchResult;
import org.jw.jwlanguage.data.model.search.SearchResult;
import org.jw.jwlanguage.data.model.search.SearchResultType;

import timber.log.Timber;

class LegacySearchPhraseElementsTask extends AbstractLegacySearchTask {

	/**
	 * The constructor is private, so this factory is the only way to build the task; unlike the
	 * documents task, the caller chooses the romanized flag.
	 */
	public static LegacySearchPhraseElementsTask create(String languageCode, String query, boolean exactMatch, boolean searchRomanized) {
		return new LegacySearchPhraseElementsTask(languageCode, query, exactMatch, searchRomanized );
	}

	private LegacySearchPhraseElementsTask(String languageCode, String query, boolean exactMatch, boolean searchRomanized) {
		super(languageCode, query, exactMatch, searchRomanized);
	}

	public FtsSearchResult call() throws Exception {
		int totalResults = 0;
		List<SearchResult> searchResultList = new ArrayList<>();
		if (StringUtils.isNotBlank(languageCode) && StringUtils.isNotBlank(query)) {
			try {
				// search for legacy portion
				List<ElementPairView> legacyElements = PublicationDaoFactory.getElementPairViewDAO(null, true).searchElements(query, languageCode, languageCode, exactMatch, false);
				if (legacyElements != null && !legacyElements.isEmpty()) {
					// Every result carries this same count, and the final FtsSearchResult uses it
					// as its total; it stays zero when the view returns null or an empty list.
					totalResults = legacyElements.size();
					for (ElementPairView elementPairView : legacyElements) {
						// The flag picks which text of the pair becomes the result value, and the
						// same flag is stored in the result, so the value and the flag agree.
						// Example: with searchRomanized true, the romanized text fills both text
						// arguments.
						String value = searchRomanized ? elementPairView.getRomanizedTextContent() : elementPairView.getPrimaryTextContent();
						SearchResult searchResult = new SearchResult(
								SearchResultType.PHRASE_ELEMENT,
								totalResults,
								languageCode,
								EntityType.ELEMENT,
								elementPairView.getElementId(),
								value,
								searchRomanized,
								value,
								query,
								true,
								null, null, null, elementPairView, null);
						searchResultList.add(searchResult);
					}
				}
			} catch (Exception e) {
				Timber.e(e, "Exception when searching '" + query + "'");
			}
		}
		return new FtsSearchResult(searchResultList, totalResults);
	}
}
