/*
 * Runs one search request across documents, pictures, scenes, words and phrases, and grammar
 * sentences in the primary and target languages, then builds a single flat result list with a
 * heading and optional "view all" row per category. call() trims and validates the query, then
 * picks the full-text or the legacy task set and submits one sub-task per category and language to
 * a small thread pool. Each sub-task's results and maximum possible count are stored in two maps
 * keyed by SearchType. The aggregate methods then read those maps to merge, sort, count and attach
 * repository views.
 */
package org.jw.jwlanguage.task.content.fts.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView;
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairViewKey;
import org.jw.jwlanguage.data.model.search.FtsSearchResult;
import org.jw.jwlanguage.data.model.search.SearchCriteria;
import org.jw.jwlanguage.data.model.search.SearchResult;
import org.jw.jwlanguage.data.model.search.SearchResultType;
import org.jw.jwlanguage.data.model.search.SearchResults;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.repository.RepositoryFactory;

import timber.log.Timber;

/**
 * Each instance is meant to be used through call() once. The per-type maps are instance fields
 * that the search methods fill and the aggregate methods read, so a second call() on the same
 * instance would add to the stored counts.
 */
public class SearchTask implements Callable<SearchResults>
{
    /**
     * Supplies the query text, the language codes to search, the exact-match flag and the include
     * flags for each category.
     */
    private final SearchCriteria searchCriteria;
    /**
     * Trimmed query as sent to the sub-tasks; call() may add a trailing "%" to it.
     */
    private String query;
    /**
     * Trimmed query before any "%" is added; it is the text placed on heading and view-all rows
     * and used in aggregation log messages.
     */
    private String originalQuery;
    /**
     * Set at the start of call(). It picks the task set and decides whether category counts come
     * from maximum-possible totals or from the number of distinct merged results.
     */
    private boolean isFtsSupported;
    /**
     * Results returned by each sub-task, keyed by category and language side. A type with no
     * submitted task has no entry, so the aggregate methods treat a missing key as no results.
     */
    private final Map<SearchType, List<SearchResult>> searchResultsByType = new HashMap<>();
    /**
     * Running total of each sub-task's reported maximum possible result count, which can be larger
     * than the number of results actually returned.
     */
    private final Map<SearchType, Integer> maxPossibleCountByType = new HashMap<>();
    /**
     * Language codes are read once when the task is built, so a language change made while the
     * search runs does not affect this search.
     */
    private final String primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCode();
    private final String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();
    /**
     * Romanized target searches run only when a language pair exists and its target is romanized;
     * a null pair means no romanized search.
     */
    private final boolean targetIsRomanized = LanguageState.INSTANCE.getLanguagePair() != null && LanguageState.INSTANCE.getLanguagePair().isTargetRomanized();

    /**
     * Labels the origin of each sub-task result. Romanized variants exist only for target-side
     * picture, scene and phrase searches, and they are merged into the same category as the plain
     * target results.
     */
    private enum SearchType
    {
        PRIMARY_DOCUMENTS,
        TARGET_DOCUMENTS,
        PRIMARY_PICTURE_ELEMENTS,
        TARGET_PICTURE_ELEMENTS,
        TARGET_PICTURE_ELEMENTS_ROMANIZED,
        PRIMARY_SCENE_ELEMENTS,
        TARGET_SCENE_ELEMENTS,
        TARGET_SCENE_ELEMENTS_ROMANIZED,
        PRIMARY_PHRASE_ELEMENTS,
        TARGET_PHRASE_ELEMENTS,
        TARGET_PHRASE_ELEMENTS_ROMANIZED,
        PRIMARY_SENTENCE_PERMUTATIONS,
        TARGET_SENTENCE_PERMUTATIONS
    }

    /**
     * The only way to build an instance, because the constructor is private.
     */
    public static SearchTask create(SearchCriteria searchCriteria)
    {
        return new SearchTask(searchCriteria);
    }

    private SearchTask(SearchCriteria searchCriteria)
    {
        this.searchCriteria = searchCriteria;
    }

    /**
     * Returns a result list for every input. A blank query, or one shorter than three characters
     * after trimming, returns an empty list, and any exception is logged and also returns an empty
     * list.
     */
    @Override
    public SearchResults call() throws Exception
    {
        long start = System.currentTimeMillis();
        List<SearchResult> searchResults = new ArrayList<>();
        // This is read before the try block, so an exception from the search manager propagates
        // out of call() instead of producing an empty result.
        isFtsSupported = DataManagerFactory.INSTANCE.getSearchManager().isFtsSupported();

        try
        {
            // StringUtils.trim returns null for a null query, and isBlank(null) is true, so a
            // missing query takes the early return below.
            query = StringUtils.trim(searchCriteria.getQuery());

            // For example, "  ab " trims to "ab", which has length 2, so no sub-tasks run and the
            // result list is empty.
            if (StringUtils.isBlank(query) || query.length() < 3)
            {
                return SearchResults.Companion.create(searchCriteria, searchResults);
            }

            // The query is saved before the "%" suffix is added, so the headings show what the
            // user typed. For example, "tree" is sent to the sub-tasks as "tree%" while the
            // headings still say "tree".
            originalQuery = query;

            // Prefix match unless an exact match was requested
            if (!searchCriteria.getExactMatch() && !query.endsWith("%"))
            {
                query += "%";
            }

            // Both branches fill searchResultsByType and maxPossibleCountByType.
            // aggregateResults() must run after them because it reads only those maps.
            if (isFtsSupported)
            {
                search();
            } else {
                legacySearch();
            }

            // The search methods catch their own exceptions. If a search fails partway,
            // aggregation still runs on whatever types were stored before the failure.
            searchResults = aggregateResults();
        }
        catch (Exception ex)
        {
            Timber.e(ex);
            // The criteria are still attached to the result, so the caller can tell which request
            // came back empty.
            return SearchResults.Companion.create(searchCriteria, new ArrayList<SearchResult>());
        }

        long now = System.currentTimeMillis();
        // The logged query includes any "%" suffix added above.
        Timber.d("Took " + (now - start) + "[ms] to search for query '" + query + "'");

        return SearchResults.Companion.create(searchCriteria, searchResults);
    }

    /**
     * Fallback used when the search manager reports that full-text search is unsupported. It
     * submits legacy sub-tasks for documents, pictures, phrases and grammar, with no scene task.
     * The romanized variants reuse the same picture and phrase task classes with the last flag set
     * to true.
     */
    private void legacySearch()
    {
        // Up to four sub-tasks run at once. Any further tasks wait in the pool's queue until a
        // thread is free.
        ExecutorService executorService = Executors.newFixedThreadPool(4);
        Map<SearchType, Future<FtsSearchResult>> tasks = new HashMap<>();

        try
        {
            boolean exactMatch = searchCriteria.getExactMatch();
            List<String> languageCodes = searchCriteria.getLanguageCodes();
            for (String languageCode : languageCodes)
            {
                // Any code that differs from the primary language code is treated as the target
                // side.
                boolean isPrimary = StringUtils.equals(primaryLanguageCode, languageCode);
                // For example, with a romanized target and languageCodes of [primary, target],
                // only the target pass adds the two romanized tasks.
                boolean searchRomanized = !isPrimary && targetIsRomanized;

                if (searchCriteria.getIncludeDocuments())
                {
                    SearchType searchType = isPrimary ? SearchType.PRIMARY_DOCUMENTS : SearchType.TARGET_DOCUMENTS;
                    // The map holds one future per SearchType. If two language codes map to the
                    // same type, the later put replaces the earlier future in the map.
                    tasks.put(searchType, executorService.submit(LegacySearchDocumentsTask.create(languageCode, query, exactMatch)));
                }

                if (searchCriteria.getIncludePictures())
                {
                    SearchType searchType = isPrimary ? SearchType.PRIMARY_PICTURE_ELEMENTS : SearchType.TARGET_PICTURE_ELEMENTS;
                    tasks.put(searchType, executorService.submit(LegacySearchPictureElementsTask.create(languageCode, query, exactMatch, false)));
                    if (searchRomanized)
                    {
                        tasks.put(SearchType.TARGET_PICTURE_ELEMENTS_ROMANIZED, executorService.submit(LegacySearchPictureElementsTask.create(languageCode, query, exactMatch, true)));
                    }
                }

                if (searchCriteria.getIncludePhrases())
                {
                    SearchType searchType = isPrimary ? SearchType.PRIMARY_PHRASE_ELEMENTS : SearchType.TARGET_PHRASE_ELEMENTS;
                    tasks.put(searchType, executorService.submit(LegacySearchPhraseElementsTask.create(languageCode, query, exactMatch, false)));
                    if (searchRomanized)
                    {
                        tasks.put(SearchType.TARGET_PHRASE_ELEMENTS_ROMANIZED, executorService.submit(LegacySearchPhraseElementsTask.create(languageCode, query, exactMatch, true)));
                    }
                }

                if (searchCriteria.getIncludeGrammar())
                {
                    SearchType searchType = isPrimary ? SearchType.PRIMARY_SENTENCE_PERMUTATIONS : SearchType.TARGET_SENTENCE_PERMUTATIONS;
                    tasks.put(searchType, executorService.submit(LegacySearchSentencePermutationsTask.create(languageCode, query, exactMatch)));
                }
            }

            // shutdown() stops new submissions but lets queued tasks finish. Waiting up to one
            // second gives them time to complete before the results are read.
            executorService.shutdown();
            // The boolean result is ignored. Future.get() below still blocks until each task
            // finishes, so a slow task extends the search beyond one second.
            executorService.awaitTermination(1000, TimeUnit.MILLISECONDS);

            for (Map.Entry<SearchType, Future<FtsSearchResult>> entry : tasks.entrySet())
            {
                SearchType searchType = entry.getKey();
                // If any sub-task threw, get() throws an ExecutionException. The catch below then
                // ends the loop, so types after that entry in map iteration order are not stored.
                FtsSearchResult ftsSearchResult = entry.getValue().get();
                List<SearchResult> searchResults = ftsSearchResult.getSearchResults();
                int maxPossibleResults = ftsSearchResult.getMaxPossibleResults();

                // A missing entry counts as zero before this task's maximum is added. For example,
                // no entry plus 12 gives 12, and an existing 5 plus 12 gives 17.
                Integer maxPossibleCount = maxPossibleCountByType.get(searchType);

                if (maxPossibleCount == null)
                {
                    maxPossibleCount = 0;
                }

                maxPossibleCount += maxPossibleResults;
                maxPossibleCountByType.put(searchType, maxPossibleCount);

                // Results replace any list already stored for this type; only the counts
                // accumulate.
                searchResultsByType.put(searchType, searchResults);
            }
        }
        catch (Exception ex)
        {
            // The error is logged but not rethrown, so call() continues to aggregate any partial
            // results.
            Timber.e(ex, "Exception when searching for '" + query + "'");
        }
        finally
        {
            // Runs on both success and failure, interrupting any task still running and releasing
            // the pool's threads.
            executorService.shutdownNow();
        }
    }

    /**
     * Full-text variant of the search fan-out. It builds the same per-type maps as legacySearch(),
     * adds scene tasks, and uses dedicated task classes for the romanized picture, scene and
     * phrase searches.
     */
    private void search()
    {
        ExecutorService executorService = Executors.newFixedThreadPool(4);
        Map<SearchType, Future<FtsSearchResult>> tasks = new HashMap<>();

        try
        {
            boolean exactMatch = searchCriteria.getExactMatch();
            List<String> languageCodes = searchCriteria.getLanguageCodes();
            for (String languageCode : languageCodes)
            {
                boolean isPrimary = StringUtils.equals(primaryLanguageCode, languageCode);
                boolean searchRomanized = !isPrimary && targetIsRomanized;

                if (searchCriteria.getIncludeDocuments())
                {
                    SearchType searchType = isPrimary ? SearchType.PRIMARY_DOCUMENTS : SearchType.TARGET_DOCUMENTS;
                    tasks.put(searchType, executorService.submit(FtsSearchDocumentsTask.create(languageCode, query, exactMatch)));
                }

                if (searchCriteria.getIncludePictures())
                {
                    SearchType searchType = isPrimary ? SearchType.PRIMARY_PICTURE_ELEMENTS : SearchType.TARGET_PICTURE_ELEMENTS;
                    tasks.put(searchType, executorService.submit(FtsSearchPictureElementsTask.create(languageCode, query, exactMatch)));
                    if (searchRomanized)
                    {
                        tasks.put(SearchType.TARGET_PICTURE_ELEMENTS_ROMANIZED, executorService.submit(FtsSearchPictureElementsRomanizedTask.create(languageCode, query, exactMatch)));
                    }
                }

                // Scene searches are submitted only on this path, so the scene types have map
                // entries only when full-text search is supported.
                if (searchCriteria.getIncludeScenes())
                {
                    SearchType searchType = isPrimary ? SearchType.PRIMARY_SCENE_ELEMENTS : SearchType.TARGET_SCENE_ELEMENTS;
                    tasks.put(searchType, executorService.submit(FtsSearchSceneElementsTask.create(languageCode, query, exactMatch)));
                    if (searchRomanized)
                    {
                        tasks.put(SearchType.TARGET_SCENE_ELEMENTS_ROMANIZED, executorService.submit(FtsSearchSceneElementsRomanizedTask.create(languageCode, query, exactMatch)));
                    }
                }

                if (searchCriteria.getIncludePhrases())
                {
                    SearchType searchType = isPrimary ? SearchType.PRIMARY_PHRASE_ELEMENTS : SearchType.TARGET_PHRASE_ELEMENTS;
                    tasks.put(searchType, executorService.submit(FtsSearchPhraseElementsTask.create(languageCode, query, exactMatch)));
                    if (searchRomanized)
                    {
                        tasks.put(SearchType.TARGET_PHRASE_ELEMENTS_ROMANIZED, executorService.submit(FtsSearchPhraseElementsRomanizedTask.create(languageCode, query, exactMatch)));
                    }
                }

                if (searchCriteria.getIncludeGrammar())
                {
                    SearchType searchType = isPrimary ? SearchType.PRIMARY_SENTENCE_PERMUTATIONS : SearchType.TARGET_SENTENCE_PERMUTATIONS;
                    tasks.put(searchType, executorService.submit(FtsSearchSentencePermutationsTask.create(languageCode, query, exactMatch)));
                }
            }

            executorService.shutdown();
            executorService.awaitTermination(1000, TimeUnit.MILLISECONDS);

            for (Map.Entry<SearchType, Future<FtsSearchResult>> entry : tasks.entrySet())
            {
                SearchType searchType = entry.getKey();
                FtsSearchResult ftsSearchResult = entry.getValue().get();
                List<SearchResult> searchResults = ftsSearchResult.getSearchResults();
                int maxPossibleResults = ftsSearchResult.getMaxPossibleResults();

                Integer maxPossibleCount = maxPossibleCountByType.get(searchType);

                if (maxPossibleCount == null)
                {
                    maxPossibleCount = 0;
                }

                maxPossibleCount += maxPossibleResults;
                maxPossibleCountByType.put(searchType, maxPossibleCount);

                searchResultsByType.put(searchType, searchResults);
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex, "Exception when searching for '" + query + "'");
        }
        finally
        {
            executorService.shutdownNow();
        }
    }

    /**
     * Concatenates the category blocks in a fixed order: documents, pictures, scenes, phrases,
     * then grammar. A category with no results adds nothing, so neither its heading nor its
     * view-all row appears.
     */
    private List<SearchResult> aggregateResults()
    {
        try
        {
            List<SearchResult> searchResults = new ArrayList<>();
            searchResults.addAll(aggregateResultsForDocuments());
            searchResults.addAll(aggregateResultsForPictureElements());
            searchResults.addAll(aggregateResultsForSceneElements());
            searchResults.addAll(aggregateResultsForPhraseElements());
            searchResults.addAll(aggregateResultsForSentences());
            return searchResults;
        }
        catch (Exception ex)
        {
            // Each category method catches its own exceptions. This catch handles failures in the
            // list building itself and turns them into an empty list.
            Timber.e(ex, "Exception when aggregating search results for '" + originalQuery + "'");
        }

        return new ArrayList<>();
    }

    /**
     * Produces the documents block: a heading with a count, the merged results sorted by text
     * length with their document pair views attached, and a view-all row when the count exceeds
     * the documents suggestion limit.
     */
    private List<SearchResult> aggregateResultsForDocuments()
    {
        List<SearchResult> searchResults = new ArrayList<>();

        try
        {
            // The results are keyed by entity id so that a document matched in both languages
            // appears only once.
            Map<String, SearchResult> resultsById = new HashMap<>();

            // Target results are inserted first so that the primary results below overwrite them.
            // For example, if document D1 matches in both languages, the primary-language result
            // for D1 is the one kept.
            List<SearchResult> targetResults = searchResultsByType.get(SearchType.TARGET_DOCUMENTS);
            if (targetResults != null)
            {
                for (SearchResult result : targetResults)
                {
                    resultsById.put(result.getEntityId(), result);
                }
            }

            List<SearchResult> primaryResults = searchResultsByType.get(SearchType.PRIMARY_DOCUMENTS);
            if (primaryResults != null)
            {
                for (SearchResult result : primaryResults)
                {
                    resultsById.put(result.getEntityId(), result);
                }
            }

            List<SearchResult> sortedSearchResults = new ArrayList<>();
            if (!resultsById.isEmpty())
            {
                ArrayList<SearchResult> allSearchResults = new ArrayList<>(resultsById.values());
                // The ordering comes from SearchResult's sortByTextContentLength helper; the
                // HashMap's iteration order does not matter because the list is sorted here.
                sortedSearchResults.addAll(SearchResult.Companion.sortByTextContentLength(allSearchResults));
            }

            if (!sortedSearchResults.isEmpty())
            {
                int resultCount;
                // With full-text search the heading shows the sum of both sides' maximum possible
                // counts, which can exceed the number of rows shown. For example, 12 primary plus
                // 5 target gives "(17)" even if only 8 rows are listed.
                if (isFtsSupported)
                {
                    Integer primaryCount = maxPossibleCountByType.get(SearchType.PRIMARY_DOCUMENTS);
                    Integer targetCount = maxPossibleCountByType.get(SearchType.TARGET_DOCUMENTS);
                    resultCount = (primaryCount != null ? primaryCount : 0) + (targetCount != null ? targetCount : 0);
                }
                else
                {
                    // The legacy path counts distinct merged documents instead. For example, 3
                    // target and 4 primary results that share 2 ids give 5.
                    resultCount = resultsById.size();
                }

                // The heading text is the translated category name followed by the count in
                // parentheses.
                String headingText = LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_CATEGORIES) + " (" + resultCount + ")";
                SearchResult headingSearchResult = SearchResult.Companion.createHeading(SearchResultType.DOCUMENTS_HEADING, resultCount, headingText, originalQuery);
                searchResults.add(headingSearchResult);

                List<String> pairIds = new ArrayList<>();
                for (SearchResult sortedSearchResult : sortedSearchResults)
                {
                    pairIds.add(sortedSearchResult.getEntityId());
                }
                // All document pair views are fetched in one repository call using the ids in
                // sorted order.
                Map<String, DocumentPairView> pairViewsById = RepositoryFactory.INSTANCE.getDocumentRepository().getDocumentPairs(pairIds, primaryLanguageCode, targetLanguageCode);

                for (SearchResult sortedSearchResult : sortedSearchResults)
                {
                    DocumentPairView pairView = pairViewsById.get(sortedSearchResult.getEntityId());
                    // If the repository returns no view for an id, the entity is set to null.
                    sortedSearchResult.setDocumentEntity(pairView);
                }

                searchResults.addAll(sortedSearchResults);

                // The view-all row is added after the listed results and only when the count is
                // strictly greater than the limit. A count equal to the limit adds no row.
                if (resultCount > SearchResultType.DOCUMENT.getSuggestionLimit())
                {
                    // The "{0}" placeholder in the translated template is replaced with the count.
                    String viewAllText = LanguageState.INSTANCE.getTranslatedString(AppStringKey.SEARCH_VIEW_FILTERED_RESULTS).replace("{0}", Integer.toString(resultCount));
                    searchResults.add(SearchResult.Companion.createViewAll(SearchResultType.VIEW_ALL_DOCUMENTS, resultCount, viewAllText, originalQuery));
                }
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex, "Exception when aggregating search results for '" + originalQuery + "'");
        }

        return searchResults;
    }

    /**
     * Builds the pictures block in the same way as documents, but merges three sources: romanized
     * target, target and primary. It attaches element pair views to the results.
     */
    private List<SearchResult> aggregateResultsForPictureElements()
    {
        List<SearchResult> searchResults = new ArrayList<>();

        try
        {
            Map<String, SearchResult> resultsById = new HashMap<>();

            // The insertion order is romanized, then plain target, then primary, so for a shared
            // entity id the primary result is kept first, then the plain target result, then the
            // romanized one.
            List<SearchResult> targetRomanizedResults = searchResultsByType.get(SearchType.TARGET_PICTURE_ELEMENTS_ROMANIZED);
            if (targetRomanizedResults != null)
            {
                for (SearchResult result : targetRomanizedResults)
                {
                    resultsById.put(result.getEntityId(), result);
                }
            }

            List<SearchResult> targetResults = searchResultsByType.get(SearchType.TARGET_PICTURE_ELEMENTS);
            if (targetResults != null)
            {
                for (SearchResult result : targetResults)
                {
                    resultsById.put(result.getEntityId(), result);
                }
            }

            List<SearchResult> primaryResults = searchResultsByType.get(SearchType.PRIMARY_PICTURE_ELEMENTS);
            if (primaryResults != null)
            {
                for (SearchResult result : primaryResults)
                {
                    resultsById.put(result.getEntityId(), result);
                }
            }

            List<SearchResult> sortedSearchResults = new ArrayList<>();
            if (!resultsById.isEmpty())
            {
                ArrayList<SearchResult> allSearchResults = new ArrayList<>(resultsById.values());
                sortedSearchResults.addAll(SearchResult.Companion.sortByTextContentLength(allSearchResults));
            }

            if (!sortedSearchResults.isEmpty())
            {
                int resultCount;
                // Missing types contribute zero. On the full-text path, a romanized count is
                // present only when the target is romanized.
                if (isFtsSupported)
                {
                    resultCount = 0;
                    List<SearchType> searchTypes = Arrays.asList(
                            SearchType.PRIMARY_PICTURE_ELEMENTS,
                            SearchType.TARGET_PICTURE_ELEMENTS,
                            SearchType.TARGET_PICTURE_ELEMENTS_ROMANIZED
                    );
                    for (SearchType searchType : searchTypes)
                    {
                        Integer maxPossibleCount = maxPossibleCountByType.get(searchType);
                        if (maxPossibleCount != null)
                        {
                            resultCount += maxPossibleCount;
                        }
                    }
                }
                else
                {
                    resultCount = resultsById.size();
                }

                String headingText = LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_PICTURES) + " (" + resultCount + ")";
                SearchResult headingSearchResult = SearchResult.Companion.createHeading(SearchResultType.PICTURE_ELEMENTS_HEADING, resultCount, headingText, originalQuery);
                searchResults.add(headingSearchResult);

                List<String> pairIds = new ArrayList<>();
                for (SearchResult sortedSearchResult : sortedSearchResults)
                {
                    pairIds.add(sortedSearchResult.getEntityId());
                }
                Map<String, ElementPairView> pairViewsById = RepositoryFactory.INSTANCE.getElementRepository().getElementPairs(pairIds, primaryLanguageCode, targetLanguageCode);

                for (SearchResult sortedSearchResult : sortedSearchResults)
                {
                    ElementPairView pairView = pairViewsById.get(sortedSearchResult.getEntityId());
                    sortedSearchResult.setElementEntity(pairView);
                }

                searchResults.addAll(sortedSearchResults);

                if (resultCount > SearchResultType.PICTURE_ELEMENT.getSuggestionLimit())
                {
                    String viewAllText = LanguageState.INSTANCE.getTranslatedString(AppStringKey.SEARCH_VIEW_FILTERED_RESULTS).replace("{0}", Integer.toString(resultCount));
                    searchResults.add(SearchResult.Companion.createViewAll(SearchResultType.VIEW_ALL_PICTURE_ELEMENTS, resultCount, viewAllText, originalQuery));
                }
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex, "Exception when aggregating search results for '" + originalQuery + "'");
        }

        return searchResults;
    }

    /**
     * Builds the scenes block from romanized target, target and primary scene results, using the
     * same merge order and element pair views as pictures.
     */
    private List<SearchResult> aggregateResultsForSceneElements()
    {
        List<SearchResult> searchResults = new ArrayList<>();

        try
        {
            Map<String, SearchResult> resultsById = new HashMap<>();

            List<SearchResult> targetRomanizedResults = searchResultsByType.get(SearchType.TARGET_SCENE_ELEMENTS_ROMANIZED);
            if (targetRomanizedResults != null)
            {
                for (SearchResult result : targetRomanizedResults)
                {
                    resultsById.put(result.getEntityId(), result);
                }
            }

            List<SearchResult> targetResults = searchResultsByType.get(SearchType.TARGET_SCENE_ELEMENTS);
            if (targetResults != null)
            {
                for (SearchResult result : targetResults)
                {
                    resultsById.put(result.getEntityId(), result);
                }
            }

            List<SearchResult> primaryResults = searchResultsByType.get(SearchType.PRIMARY_SCENE_ELEMENTS);
            if (primaryResults != null)
            {
                for (SearchResult result : primaryResults)
                {
                    resultsById.put(result.getEntityId(), result);
                }
            }

            List<SearchResult> sortedSearchResults = new ArrayList<>();
            if (!resultsById.isEmpty())
            {
                ArrayList<SearchResult> allSearchResults = new ArrayList<>(resultsById.values());
                sortedSearchResults.addAll(SearchResult.Companion.sortByTextContentLength(allSearchResults));
            }

            if (!sortedSearchResults.isEmpty())
            {
                // This count always sums the maximum possible totals without checking
                // isFtsSupported; scene types are filled only by the full-text search path.
                int resultCount = 0;
                List<SearchType> searchTypes = Arrays.asList(
                        SearchType.PRIMARY_SCENE_ELEMENTS,
                        SearchType.TARGET_SCENE_ELEMENTS,
                        SearchType.TARGET_SCENE_ELEMENTS_ROMANIZED
                );
                for (SearchType searchType : searchTypes)
                {
                    Integer maxPossibleCount = maxPossibleCountByType.get(searchType);
                    if (maxPossibleCount != null)
                    {
                        resultCount += maxPossibleCount;
                    }
                }

                String headingText = LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_SCENES) + " (" + resultCount + ")";
                SearchResult headingSearchResult = SearchResult.Companion.createHeading(SearchResultType.SCENE_ELEMENTS_HEADING, resultCount, headingText, originalQuery);
                searchResults.add(headingSearchResult);

                List<String> pairIds = new ArrayList<>();
                for (SearchResult sortedSearchResult : sortedSearchResults)
                {
                    pairIds.add(sortedSearchResult.getEntityId());
                }
                Map<String, ElementPairView> pairViewsById = RepositoryFactory.INSTANCE.getElementRepository().getElementPairs(pairIds, primaryLanguageCode, targetLanguageCode);

                for (SearchResult sortedSearchResult : sortedSearchResults)
                {
                    ElementPairView pairView = pairViewsById.get(sortedSearchResult.getEntityId());
                    sortedSearchResult.setElementEntity(pairView);
                }

                searchResults.addAll(sortedSearchResults);

                if (resultCount > SearchResultType.SCENE_ELEMENT.getSuggestionLimit())
                {
                    String viewAllText = LanguageState.INSTANCE.getTranslatedString(AppStringKey.SEARCH_VIEW_FILTERED_RESULTS).replace("{0}", Integer.toString(resultCount));
                    searchResults.add(SearchResult.Companion.createViewAll(SearchResultType.VIEW_ALL_SCENE_ELEMENTS, resultCount, viewAllText, originalQuery));
                }
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex, "Exception when aggregating search results for '" + originalQuery + "'");
        }

        return searchResults;
    }

    /**
     * Builds the words and phrases block from romanized target, target and primary phrase results.
     * It uses the same merge precedence, counting rule and element pair views as pictures.
     */
    private List<SearchResult> aggregateResultsForPhraseElements()
    {
        List<SearchResult> searchResults = new ArrayList<>();

        try
        {
            Map<String, SearchResult> resultsById = new HashMap<>();

            // Romanized results go in first so that the plain target and primary results for the
            // same element id replace them.
            List<SearchResult> targetRomanizedResults = searchResultsByType.get(SearchType.TARGET_PHRASE_ELEMENTS_ROMANIZED);
            if (targetRomanizedResults != null)
            {
                for (SearchResult result : targetRomanizedResults)
                {
                    resultsById.put(result.getEntityId(), result);
                }
            }

            List<SearchResult> targetResults = searchResultsByType.get(SearchType.TARGET_PHRASE_ELEMENTS);
            if (targetResults != null)
            {
                for (SearchResult result : targetResults)
                {
                    resultsById.put(result.getEntityId(), result);
                }
            }

            List<SearchResult> primaryResults = searchResultsByType.get(SearchType.PRIMARY_PHRASE_ELEMENTS);
            if (primaryResults != null)
            {
                for (SearchResult result : primaryResults)
                {
                    resultsById.put(result.getEntityId(), result);
                }
            }

            List<SearchResult> sortedSearchResults = new ArrayList<>();
            if (!resultsById.isEmpty())
            {
                ArrayList<SearchResult> allSearchResults = new ArrayList<>(resultsById.values());
                sortedSearchResults.addAll(SearchResult.Companion.sortByTextContentLength(allSearchResults));
            }

            if (!sortedSearchResults.isEmpty())
            {
                int resultCount;
                if (isFtsSupported)
                {
                    resultCount = 0;
                    List<SearchType> searchTypes = Arrays.asList(
                            SearchType.PRIMARY_PHRASE_ELEMENTS,
                            SearchType.TARGET_PHRASE_ELEMENTS,
                            SearchType.TARGET_PHRASE_ELEMENTS_ROMANIZED
                    );
                    for (SearchType searchType : searchTypes)
                    {
                        Integer maxPossibleCount = maxPossibleCountByType.get(searchType);
                        if (maxPossibleCount != null)
                        {
                            resultCount += maxPossibleCount;
                        }
                    }
                }
                else
                {
                    resultCount = resultsById.size();
                }

                String headingText = LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_WORDS_AND_PHRASES) + " (" + resultCount + ")";
                SearchResult headingSearchResult = SearchResult.Companion.createHeading(SearchResultType.PHRASE_ELEMENTS_HEADING, resultCount, headingText, originalQuery);
                searchResults.add(headingSearchResult);

                List<String> pairIds = new ArrayList<>();
                for (SearchResult sortedSearchResult : sortedSearchResults)
                {
                    pairIds.add(sortedSearchResult.getEntityId());
                }
                Map<String, ElementPairView> pairViewsById = RepositoryFactory.INSTANCE.getElementRepository().getElementPairs(pairIds, primaryLanguageCode, targetLanguageCode);

                for (SearchResult sortedSearchResult : sortedSearchResults)
                {
                    ElementPairView pairView = pairViewsById.get(sortedSearchResult.getEntityId());
                    sortedSearchResult.setElementEntity(pairView);
                }

                searchResults.addAll(sortedSearchResults);

                if (resultCount > SearchResultType.PHRASE_ELEMENT.getSuggestionLimit())
                {
                    String viewAllText = LanguageState.INSTANCE.getTranslatedString(AppStringKey.SEARCH_VIEW_FILTERED_RESULTS).replace("{0}", Integer.toString(resultCount));
                    searchResults.add(SearchResult.Companion.createViewAll(SearchResultType.VIEW_ALL_PHRASE_ELEMENTS, resultCount, viewAllText, originalQuery));
                }
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex, "Exception when aggregating search results for '" + originalQuery + "'");
        }

        return searchResults;
    }

    /**
     * Builds the grammar block. Sentence permutations are deduplicated by their text instead of by
     * id, and each result is paired with a sentence permutation view found by a composite key.
     */
    private List<SearchResult> aggregateResultsForSentences()
    {
        List<SearchResult> searchResults = new ArrayList<>();

        try
        {
            // Keying by text content merges rows with identical text even when their ids differ. A
            // primary result replaces a target result that has the same text.
            Map<String, SearchResult> resultsByText = new HashMap<>();

            List<SearchResult> targetResults = searchResultsByType.get(SearchType.TARGET_SENTENCE_PERMUTATIONS);
            if (targetResults != null)
            {
                for (SearchResult result : targetResults)
                {
                    resultsByText.put(result.getTextContent(), result);
                }
            }

            List<SearchResult> primaryResults = searchResultsByType.get(SearchType.PRIMARY_SENTENCE_PERMUTATIONS);
            if (primaryResults != null)
            {
                for (SearchResult result : primaryResults)
                {
                    resultsByText.put(result.getTextContent(), result);
                }
            }

            List<SearchResult> sortedSearchResults = new ArrayList<>();
            if (!resultsByText.isEmpty())
            {
                ArrayList<SearchResult> allSearchResults = new ArrayList<>(resultsByText.values());
                sortedSearchResults.addAll(SearchResult.Companion.sortByTextContentLength(allSearchResults));
            }

            if (!sortedSearchResults.isEmpty())
            {
                int resultCount;
                if (isFtsSupported)
                {
                    Integer primaryCount = maxPossibleCountByType.get(SearchType.PRIMARY_SENTENCE_PERMUTATIONS);
                    Integer targetCount = maxPossibleCountByType.get(SearchType.TARGET_SENTENCE_PERMUTATIONS);
                    resultCount = (primaryCount != null ? primaryCount : 0) + (targetCount != null ? targetCount : 0);
                }
                else
                {
                    // On the legacy path the count is the number of distinct texts, not distinct
                    // ids.
                    resultCount = resultsByText.size();
                }

                String headingText = LanguageState.INSTANCE.getTranslatedString(AppStringKey.COMMON_GRAMMAR) + " (" + resultCount + ")";
                SearchResult headingSearchResult = SearchResult.Companion.createHeading(SearchResultType.SENTENCE_PERMUTATIONS_HEADING, resultCount, headingText, originalQuery);
                searchResults.add(headingSearchResult);

                // A result's view is found through the key built for it. A HashSet collects the
                // keys so that each distinct key is passed to the repository only once.
                Map<SearchResult, SentencePermutationPairViewKey> pairKeysBySearchResult = new HashMap<>();
                Set<SentencePermutationPairViewKey> pairKeys = new HashSet<>();
                for (SearchResult sortedSearchResult : sortedSearchResults)
                {
                    // Results missing an entity id or extra1 get no key and are left out of the
                    // repository request.
                    if (sortedSearchResult.getEntityId() != null && sortedSearchResult.getExtra1() != null)
                    {
                        // The key combines the entity id, extra1 and both language codes.
                        SentencePermutationPairViewKey sentencePermutationPairViewKey = new SentencePermutationPairViewKey(sortedSearchResult.getEntityId(), sortedSearchResult.getExtra1(), primaryLanguageCode, targetLanguageCode);
                        pairKeysBySearchResult.put(sortedSearchResult, sentencePermutationPairViewKey);
                        pairKeys.add(sentencePermutationPairViewKey);
                    }
                }
                Map<SentencePermutationPairViewKey, SentencePermutationPairView> sentencePermutationPairViewsByKey = RepositoryFactory.INSTANCE.getSentenceRepository().getSentencePermutationPairViews(pairKeys);

                for (SearchResult sortedSearchResult : sortedSearchResults)
                {
                    // For a result without a key, pairKey is null, and HashMap.get(null) returns
                    // null unless the repository map has a null key, so that result's entity is
                    // normally set to null.
                    SentencePermutationPairViewKey pairKey = pairKeysBySearchResult.get(sortedSearchResult);
                    SentencePermutationPairView pairView = sentencePermutationPairViewsByKey.get(pairKey);
                    sortedSearchResult.setSentencePermutationEntity(pairView);
                }

                searchResults.addAll(sortedSearchResults);

                // Like the other categories, the view-all row is added only when the grammar count
                // is greater than the sentence permutation suggestion limit.
                if (resultCount > SearchResultType.SENTENCE_PERMUTATION.getSuggestionLimit())
                {
                    String viewAllText = LanguageState.INSTANCE.getTranslatedString(AppStringKey.SEARCH_VIEW_FILTERED_RESULTS).replace("{0}", Integer.toString(resultCount));
                    searchResults.add(SearchResult.Companion.createViewAll(SearchResultType.VIEW_ALL_SENTENCE_PERMUTATIONS, resultCount, viewAllText, originalQuery));
                }
            }
        }
        catch (Exception ex)
        {
            Timber.e(ex, "Exception when aggregating search results for '" + originalQuery + "'");
        }

        return searchResults;
    }
}
