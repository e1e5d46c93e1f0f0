package app.search2;

import app.content3.ValueSource;
import app.core.LazyHolder;
import search.DatabaseProvider;
import search.DefaultDatabaseProvider;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * call() runs the search on the calling thread through d9.B_2.z and returns a List. It never
 * throws: skipped and failed searches both give s7.v_2.w.
 */
public final class SearchTask implements Callable {
    // Fields
    public final String query;
    public final int limit;
    public final Object searchService;
    public final Object contentService;
    public final Object featureFlags;
    public final r7.p_2 trimmedQuery;
    public final r7.p_2 normalizedQuery;

    // Constructor
    public SearchTask(String str, int i) {
        // Rejects a null query at construction, before any field is set.
        F7.l_2.e(str, "query");
        this.query = str;
        this.limit = i;

        // Each of the three services is stored as an r7.h_2. call and getSearchService read it
        // through getValue.
        searchService = p5.a_2.G(LazyHolder.class, null, 6);

        contentService = p5.a_2.G(ValueSource.class, null, 6);

        featureFlags = p5.a_2.G(DatabaseProvider.class, null, 6);

        trimmedQuery = r7.a_2.d(new SearchEngineSource(this, 0));

        normalizedQuery = r7.a_2.d(new SearchEngineSource(this, 1));
    }

    @Override
    public final List call() {
        String trimmedQuery = W8.i_2.g1(query).toString();
        // No search starts when W8.q_2.s0 holds for the processed query or when the
        // DefaultDatabaseProvider reports isEnabled false.
        if (W8.q_2.s0(trimmedQuery) || !((DefaultDatabaseProvider) ((r7.h_2) featureFlags).getValue()).isEnabled()) {
            return s7.v_2.w;
        }
        try {
            long nanoTime = System.nanoTime();
            SearchIndexingScheduler searchIndexingScheduler = new SearchIndexingScheduler(this, trimmedQuery, null);
            List value = (List) d9.B_2.z(v7.j_2.w, searchIndexingScheduler);
            long nanoTime2 = System.nanoTime();
            return value;
        } catch (Exception e) {
            Hb.b_2.a.c(e);
            return s7.v_2.w;
        }
    }

    // Helpers
    public final LazyHolder getSearchService() {
        return (LazyHolder) ((r7.h_2) searchService).getValue();
    }
}
