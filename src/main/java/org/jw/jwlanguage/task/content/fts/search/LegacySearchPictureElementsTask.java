/*
 * Runs a legacy picture-element search within one language and turns each hit into a picture
 * search result. call() queries the element-pair DAO with the same language code as both language
 * arguments. It takes romanized or primary text per the searchRomanized flag and returns the list
 * with the hit count. A blank language code or query gives an empty result with count zero.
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

class LegacySearchPictureElementsTask extends AbstractLegacySearchTask {

    public static LegacySearchPictureElementsTask create(String languageCode, String query, boolean exactMatch, boolean searchRomanized) {
        return new LegacySearchPictureElementsTask(languageCode, query, exactMatch, searchRomanized);
    }

    private LegacySearchPictureElementsTask(String languageCode, String query, boolean exactMatch, boolean searchRomanized) {
        super(languageCode, query, exactMatch, searchRomanized);
    }

    @Override
    public FtsSearchResult call() throws Exception {
        List<SearchResult> results = new ArrayList<>();
        int count = 0;
        if (StringUtils.isNotBlank(languageCode) && StringUtils.isNotBlank(query)) {
            try {
                // The language code is passed twice, so matches and their text come from a single
                // language; exactMatch and the trailing true go to the DAO unchanged.
                List<ElementPairView> pictureElements = PublicationDaoFactory.getElementPairViewDAO(null, true).searchElements(query, languageCode, languageCode, exactMatch, true);
                if (pictureElements != null && !pictureElements.isEmpty()) {
                    // Each result receives this total rather than its own position; with three
                    // hits, all three results carry 3.
                    count = pictureElements.size();
                    for (ElementPairView element : pictureElements) {
                        // The flag picks the text shown and also the text matched against; for
                        // example, with searchRomanized true both hold getRomanizedTextContent().
                        String display = searchRomanized ? element.getRomanizedTextContent() : element.getPrimaryTextContent();
                        String matchText = display;
                        SearchResult result = new SearchResult(SearchResultType.PICTURE_ELEMENT, count, languageCode,
                                EntityType.ELEMENT, element.getElementId(), display, searchRomanized, matchText, query, true, null, null, null, element, null);
                        results.add(result);
                    }
                }
            } catch (Exception e) {
                // Failures are logged and not rethrown, so the caller still gets an
                // FtsSearchResult holding whatever results and count were set before the error.
                Timber.e(e, "Exception when searching '" + query + "'");
            }
        }
        return new FtsSearchResult(results, count);
    }
}
