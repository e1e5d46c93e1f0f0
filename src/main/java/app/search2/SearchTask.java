package app.search2;

import app.content3.ValueSource;
import app.core.LazyHolder;
import search.DatabaseProvider;
import search.SearchIndexer;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * call() runs the search on the calling thread through runBlocking and returns a List. It never
 * throws: skipped and failed searches both give kotlin.collections.CollectionsKt.emptyList().
 */
public final class SearchTask implements Callable {
    // Fields
    public final String query;
    public final int limit;
    public final Object searchService;
    public final Object contentService;
    public final Object featureFlags;
    public final kotlin.Lazy trimmedQuery;
    public final kotlin.Lazy normalizedQuery;

    // Constructor
    public SearchTask(String query, int limit) {
        // Rejects a null query at construction, before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
        this.limit = limit;

        // Each of the three services is stored as an kotlin.Lazy. call and getSearchService read it
        // through getValue.
        searchService = org.koin.java.KoinJavaComponent.inject(LazyHolder.class);

        contentService = org.koin.java.KoinJavaComponent.inject(ValueSource.class);

        featureFlags = org.koin.java.KoinJavaComponent.inject(DatabaseProvider.class);

        trimmedQuery = kotlin.LazyKt.lazy(new SearchEngineSource(this, 0));

        normalizedQuery = kotlin.LazyKt.lazy(new SearchEngineSource(this, 1));
    }

    @Override
    public final List call() {
        String trimmedQuery = kotlin.text.StringsKt.trim((CharSequence) query).toString();
        // No search starts when the processed query is blank or when the
        // SearchIndexer reports isEnabled false.
        if (kotlin.text.StringsKt.isBlank(trimmedQuery) || !((SearchIndexer) ((kotlin.Lazy) featureFlags).getValue()).isEnabled()) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        try {
            long nanoTime = System.nanoTime();
            kotlin.jvm.functions.Function2 searchIndexingScheduler = (scope, continuation) -> CacheWarmupCoroutineKt.preCacheExpensiveResources(this, trimmedQuery, (kotlin.coroutines.Continuation) continuation);
            List value = (List) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, searchIndexingScheduler);
            long nanoTime2 = System.nanoTime();
            return value;
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            return kotlin.collections.CollectionsKt.emptyList();
        }
    }

    // Helpers
    public final LazyHolder getSearchService() {
        return (LazyHolder) ((kotlin.Lazy) searchService).getValue();
    }

    /** The dispatchers the search runs on (CacheWarmupCoroutine's withContext). */
    public final LazyHolder getDispatchers() {
        return getSearchService();
    }

    /** The primary language code, read on first use (ResultLoaderCoroutine's finders). */
    public final kotlin.Lazy<String> getSourceLanguage() {
        return (kotlin.Lazy<String>) trimmedQuery;
    }

    /** The target language code, read on first use. */
    public final kotlin.Lazy<String> getTargetLanguage() {
        return (kotlin.Lazy<String>) normalizedQuery;
    }
}
