/*
 * Searches documents through the legacy document-pair view and wraps each match as a document-type
 * SearchResult, with the match count as the total. Blank inputs skip the search and give an empty
 * result with a zero total. If an exception occurs partway, it is logged, and the results built so
 * far are returned with the total that was already set.
 */
package org.jw.jwlanguage.task.content.fts.search;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.search.FtsSearchResult;
import org.jw.jwlanguage.data.model.search.SearchResult;
import org.jw.jwlanguage.data.model.search.SearchResultType;

import timber.log.Timber;

class LegacySearchDocumentsTask extends AbstractLegacySearchTask {

	/**
	 * The constructor is private, so this factory is the only way to create the task, and it
	 * always turns the romanized flag off.
	 */
	public static LegacySearchDocumentsTask create(String languageCode, String query, boolean exactMatch) {
		return new LegacySearchDocumentsTask(languageCode, query, exactMatch);
	}

	private LegacySearchDocumentsTask(String languageCode, String query, boolean exactMatch) {
		super(languageCode, query, exactMatch, false);
	}

	public FtsSearchResult call() throws Exception {
		int totalResults = 0;
		List<SearchResult> searchResultList = new ArrayList<>();
		if (StringUtils.isNotBlank(languageCode) && StringUtils.isNotBlank(query)) {
			try {
				// search for legacy portion
				List<DocumentPairView> legacyDocs = PublicationDaoFactory.getDocumentPairViewDAO(null, true).searchDocuments(query, languageCode, exactMatch);
				if (legacyDocs != null && !legacyDocs.isEmpty()) {
					// The same count goes into every result and into the final FtsSearchResult; it
					// stays zero when the view returns null or no matches.
					totalResults = legacyDocs.size();
					for (DocumentPairView documentPairView : legacyDocs) {
						// The document name is passed as both text arguments of the result, and
						// the romanized flag is passed as false.
						String value = documentPairView.getDocumentName();
						SearchResult searchResult = new SearchResult(
								SearchResultType.DOCUMENT,
								totalResults,
								languageCode,
								EntityType.DOCUMENT,
								documentPairView.getDocumentId(),
								value,
								false,
								value,
								query,
								true,
								null, null, documentPairView, null, null);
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
