/*
 * Runs a legacy sentence-permutation search within one language and turns each hit into a sentence
 * search result. call() fetches the matching permutations and a map from sentence id to its tag
 * associations. It then looks up each hit's tags and builds results that carry the permutation's
 * coordinates, one tag id and the permutation view itself. Blank inputs give an empty result with
 * count zero, and exceptions are logged instead of thrown.
 */
package org.jw.jwlanguage.task.content.fts.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.model.publication.EntityType;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.publication.SentenceTagAssociation;
import org.jw.jwlanguage.data.model.search.FtsSearchResult;
import org.jw.jwlanguage.data.model.search.SearchResult;
import org.jw.jwlanguage.data.model.search.SearchResultType;

import timber.log.Timber;

class LegacySearchSentencePermutationsTask extends AbstractLegacySearchTask {

    public static LegacySearchSentencePermutationsTask create(String languageCode, String query, boolean exactMatch) {
        return new LegacySearchSentencePermutationsTask(languageCode, query, exactMatch);
    }

    private LegacySearchSentencePermutationsTask(String languageCode, String query, boolean exactMatch) {
        // searchRomanized is fixed to false, so results from this task always report primary,
        // non-romanized text.
        super(languageCode, query, exactMatch, false);
    }

    @Override
    public FtsSearchResult call() throws Exception {
        List<SearchResult> results = new ArrayList<>();
        int count = 0;
        if (StringUtils.isNotBlank(languageCode) && StringUtils.isNotBlank(query)) {
            try {
                List<SentencePermutationPairView> sentencePermutations = PublicationDaoFactory.getSentencePermutationPairViewDAO(null, true).searchSentencePermutations(query, languageCode, languageCode, exactMatch);

                // The whole tag map is loaded once per call, even when nothing matches, so the
                // loop below needs a map lookup per hit rather than a query per hit.
                Map<String, List<SentenceTagAssociation>> sentencesTags = PublicationDaoFactory.getSentenceTagAssociationDAO(null, true)
                                                                                .getAllSentenceTagAssociationsBySentenceId();

                if (sentencePermutations != null && !sentencePermutations.isEmpty()) {
                    count = sentencePermutations.size();
                    for (SentencePermutationPairView sentencePermutation : sentencePermutations) {
                        // Sentence ids with no tag association are absent from the map and return
                        // null here.
                        List<SentenceTagAssociation> tags = sentencesTags.get(sentencePermutation.getSentenceId());

                        // Only the first tag of a sentence is kept; a missing or empty tag list
                        // leaves tagId null, which is passed on as is.
                        String tagId = (tags == null) || tags.isEmpty() ? null : tags.get(0).getTagId();

                        String display = sentencePermutation.getPrimaryPermutation();
                        String matchText = display;

                        // As in the picture search, the count argument is the total number of
                        // hits, not the index of this result.
                        SearchResult result = new SearchResult(SearchResultType.SENTENCE_PERMUTATION, count, languageCode,
                                EntityType.SENTENCE, sentencePermutation.getSentenceId(),
                                display, searchRomanized, matchText, query, true, sentencePermutation.getCoordinates(),
                                tagId, null, null, sentencePermutation);
                        results.add(result);
                    }
                }
            } catch (Exception e) {
                // A failure while loading the tag map or building results is logged, and whatever
                // was collected so far is returned.
                Timber.e(e, "Exception when searching '" + query + "'");
            }
        }
        return new FtsSearchResult(results, count);
    }
}
