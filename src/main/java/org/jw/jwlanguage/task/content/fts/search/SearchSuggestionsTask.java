/*
 * Builds ranked search-term suggestions by running five full-text term searches in parallel and
 * merging their counts. call() proceeds only for a non-blank query when full-text search is
 * supported. searchTermsAndWait() runs one term task per content kind and sums each term's
 * occurrences into a single score. It then sorts the scores and caps them at limit, and call()
 * puts a translated heading in front. The language codes are read from LanguageState when the task
 * is created, not when it runs.
 */
package org.jw.jwlanguage.task.content.fts.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.search.SearchTerm;
import org.jw.jwlanguage.data.model.search.SearchTermScore;
import org.jw.jwlanguage.data.model.ui.LanguageState;

import timber.log.Timber;

public class SearchSuggestionsTask implements Callable<List<SearchTermScore>> {

    /**
     * Captured at construction, so a language change between create() and call() is not seen by
     * the search.
     */
    private final String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();

    private final String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();

    private final String query;

    private final int limit;

    public static SearchSuggestionsTask create(String query, int limit) {
        return new SearchSuggestionsTask(query, limit);
    }

    private SearchSuggestionsTask(String query, int limit) {
        // The query is trimmed once here; StringUtils.trim keeps null as null, and call() treats
        // null or blank as nothing to search.
        this.query = StringUtils.trim(query);
        this.limit = limit;
    }

    @Override
    public List<SearchTermScore> call() throws Exception {
        try {
            if (StringUtils.isNotBlank(query) && DataManagerFactory.INSTANCE.getSearchManager().isFtsSupported()) {

                List<SearchTermScore> searchTerms = searchTermsAndWait();

                // With no merged terms, the method falls through to an empty list, so no heading
                // is shown alone.
                if (!searchTerms.isEmpty()) {
                    // Add search suggestions header to beginning of results
                    ArrayList<SearchTermScore> results = new ArrayList<>();
                    String suggestionsHeading = LanguageState.INSTANCE.getTranslatedString(AppStringKey.SEARCH_SUGGESTIONS);
                    results.add(SearchTermScore.Companion.createHeading(suggestionsHeading));
                    results.addAll(searchTerms);
                    return results;
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return new ArrayList<>();
    }

    private List<SearchTermScore> searchTermsAndWait() {
        List<SearchTermScore> results = new ArrayList<>();

        // Five tasks share four threads, so one of them waits for a free thread.
        ExecutorService threadPool = Executors.newFixedThreadPool(4);

        Map<SearchType, Future<List<SearchTerm>>> futures = new HashMap<>();
        Map<SearchType, List<SearchTerm>> searchTermsMap = new HashMap<>();

        try {
            futures.put(SearchType.PRIMARY_DOCUMENTS, threadPool.submit(FtsSearchDocumentTermsTask.create(primaryLanguageCode, targetLanguageCode, query)));
            futures.put(SearchType.PRIMARY_PICTURE_ELEMENTS, threadPool.submit(FtsSearchPictureTermsTask.create(primaryLanguageCode, targetLanguageCode, query)));
            futures.put(SearchType.PRIMARY_SCENE_ELEMENTS, threadPool.submit(FtsSearchSceneTermsTask.create(primaryLanguageCode, targetLanguageCode, query)));
            futures.put(SearchType.PRIMARY_PHRASE_ELEMENTS, threadPool.submit(FtsSearchPhraseTermsTask.create(primaryLanguageCode, targetLanguageCode, query)));
            futures.put(SearchType.PRIMARY_SENTENCE_PERMUTATIONS, threadPool.submit(FtsSearchSentenceTermsTask.create(primaryLanguageCode, targetLanguageCode, query)));

            // shutdown() lets the queued tasks finish but accepts no more; the wait below gives up
            // after one second, but the later get() calls have no timeout and still block until
            // each task ends.
            threadPool.shutdown();

            threadPool.awaitTermination(1000L, TimeUnit.MILLISECONDS);

            for (Map.Entry<SearchType, Future<List<SearchTerm>>> futureEntry : futures.entrySet()) {
                SearchType searchType = futureEntry.getKey();
                Future<List<SearchTerm>> searchRequest = futureEntry.getValue();

                // A task that threw makes get() throw; the outer catch logs it, and the method
                // returns the empty list it started with.
                List<SearchTerm> searchTerms = searchRequest.get();

                searchTermsMap.put(searchType, SearchTerm.Companion.sortByNbrOccurrences(searchTerms));
            }

            Map<String, SearchTermScore> consolidatedScoreMap = new HashMap<>();

            // Scores are summed by exact term text across all kinds; for example, a term with 3
            // occurrences in documents and 2 in phrases scores 5, and blank terms are skipped.
            for (List<SearchTerm> searchTerms : searchTermsMap.values()) {
                for (SearchTerm searchTerm : searchTerms) {
                    String termKey = searchTerm.getTerm();

                    if (StringUtils.isNotBlank(termKey)) {
                        SearchTermScore consolidatedScore = consolidatedScoreMap.get(termKey);

                        if (consolidatedScore == null) {
                            consolidatedScore = new SearchTermScore(termKey, 0L);
                            consolidatedScoreMap.put(termKey, consolidatedScore);
                        }

                        consolidatedScore.setScore(consolidatedScore.getScore() + searchTerm.getNbrOccurrences());
                    }
                }
            }

            results = new ArrayList<>(consolidatedScoreMap.values());

            results = SearchTermScore.Companion.sortByScore(results);

            // A limit of zero or less means no cap; with 12 merged terms and limit 5, only the
            // five highest-scored stay.
            if (limit > 0 && results.size() > limit) {
                results = results.subList(0, limit);
            }
        } catch (Exception e) {
            Timber.e(e, "Exception when searching suggestions for '" + query + "'");
        } finally {
            // shutdownNow() in finally interrupts any task still running, for example after an
            // exception left futures unread.
            threadPool.shutdownNow();
        }

        return results;
    }

    /**
     * Keys the futures and per-kind term lists, so each search's results stay apart until they are
     * merged.
     */
    private enum SearchType {
        PRIMARY_DOCUMENTS,
        TARGET_DOCUMENTS,
        PRIMARY_PICTURE_ELEMENTS,
        TARGET_PICTURE_ELEMENTS,
        PRIMARY_PHRASE_ELEMENTS,
        TARGET_PHRASE_ELEMENTS,
        PRIMARY_SCENE_ELEMENTS,
        TARGET_SCENE_ELEMENTS,
        PRIMARY_SENTENCE_PERMUTATIONS,
        TARGET_SENTENCE_PERMUTATIONS
    }

}
