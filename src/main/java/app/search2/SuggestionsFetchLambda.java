/*
 * Coroutine body that collects document suggestions for the displayed query across every available
 * language. Each run fetches the language and content repositories from Koin and searches each
 * language's document table. It then resolves each hit to a document pair in the current language
 * and region, keeping distinct results in sorted order. Nothing is caught here, so a failed lookup
 * or search reaches the caller.
 */
package app.search2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class SuggestionsFetchLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchState $searchState;

    public SuggestionsFetchLambda(SearchState searchState, Continuation continuation) {
        super(2, continuation);
        this.$searchState = searchState;
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((SuggestionsFetchLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SuggestionsFetchLambda(this.$searchState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        // The display query is read when the body runs, not when the lambda was created. The documents whose names
        // match it in either language (the document search of PhraseSearchCoroutine), at most documentsLimit, as
        // suggested documents (the first commit's TrimQueryTask exists nowhere).
        String query = (String) this.$searchState.displayQuery.getValue();
        // The repository is requested under the ValueSource key and cast to LanguageRepository, so
        // the registered object must be both.
        app.content3.LanguageRepository languages = (app.content3.LanguageRepository) org.koin.java.KoinJavaComponent.get(app.content3.ValueSource.class);
        app.content3.ContentRepository2 documents = (app.content3.ContentRepository2) org.koin.java.KoinJavaComponent.get(app.content3.ContentRepository2.class);
        // The TreeSet orders by SuggestedDocument.compareTo and keeps only one of any documents
        // that compare equal.
        java.util.TreeSet<SuggestedDocument> found = new java.util.TreeSet<>();
        for (String code : languages.getLanguageCodes()) {
            for (app.search.SearchResult result : new app.search.fts.DocumentSearchTable(code, 0).search(query, false, null).results) {
                // Hits from every language's table are looked up with the current language and
                // region codes, not with code; a hit with no matching pair is skipped.
                org.jw.jwlanguage.data.model.publication.DocumentPairView pair = documents.findDocumentPairById(result.entityId, languages.getLanguageCode(), languages.getRegionCode());
                if (pair != null) found.add(new SuggestedDocument(app.content3.RepositoryCards.toDocument2(pair)));
            }
        }
        // take returns the first documentsLimit elements in sorted order, or all of them when
        // fewer exist; 0 gives an empty list and a negative limit throws IllegalArgumentException.
        // Example: limit 3 with 5 documents keeps the 3 that sort first.
        return kotlin.collections.CollectionsKt.take(found, this.$searchState.documentsLimit);
    }
}
