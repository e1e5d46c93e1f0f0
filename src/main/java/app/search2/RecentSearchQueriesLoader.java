/*
 * Coroutine body that loads recent search queries for the current language and turns them into
 * SuggestedRecentQuery items. A blank language code ends the work with an empty list before any
 * RecentQueryStore is opened. Otherwise the state's query is normalized and the store is asked for
 * at most recentQueriesLimit entries. Store failures are logged together with the query and also
 * yield an empty list.
 */
package app.search2;

import java.util.ArrayList;
import java.util.Iterator;

import app.content3.LanguageRepository;
import app.numeric.SearchHelper;

import app.search.fts.RecentQueryStore;


import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class RecentSearchQueriesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchState $params;
    public final SearchSuggestionsProvider $provider;

    public RecentSearchQueriesLoader(SearchSuggestionsProvider searchSuggestionsProvider, SearchState searchState, Continuation continuation) {
        super(2, continuation);
        this.$provider = searchSuggestionsProvider;
        this.$params = searchState;
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh copy bound to the given continuation and runs its body at once
        // with Unit as the resume value.
        return ((RecentSearchQueriesLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RecentSearchQueriesLoader(this.$provider, this.$params, continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Iterable list;
        // Rethrows if the resume value carries a failure, so a failed start never reaches the
        // store.
        kotlin.ResultKt.throwOnFailure(value);
        // configRepository is held as a Lazy, so the first read here may create the repository.
        final String languageCode = ((LanguageRepository) ((Lazy) this.$provider.configRepository).getValue()).getLanguageCode();
        if (org.apache.commons.lang3.StringUtils.isBlank(languageCode)) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        final SearchState searchState = this.$params;
        // Normalizing happens outside the try block, so an exception thrown here reaches the
        // caller instead of being logged.
        final String query = SearchHelper.normalize(searchState.searchQuery).toString();
        try {
            // A blank query lists the most recent queries, otherwise matching ones are searched
            if (org.apache.commons.lang3.StringUtils.isBlank(query)) {
                list = new RecentQueryStore(languageCode).loadRecent(searchState.recentQueriesLimit);
            } else {
                list = new RecentQueryStore(languageCode).searchQueries(query, searchState.recentQueriesLimit);
            }
            // collectionSizeOrDefault presizes the list with the store's size when it returned a
            // Collection, or with 10 for any other Iterable; the loop keeps the store's order.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // An element that is not a RecentSearchQuery throws ClassCastException, which the
                // catch below turns into an empty list.
                RecentSearchQuery recentSearchQuery = (RecentSearchQuery) it.next();
                arrayList.add(new SuggestedRecentQuery(recentSearchQuery.term, recentSearchQuery.lastUsed));
            }
            return arrayList;
        } catch (Exception e) {
            Timber.e(e, ("Exception when searching for recent queries for query '" + String.valueOf(query) + "'"));
            return kotlin.collections.CollectionsKt.emptyList();
        }
    }
}
