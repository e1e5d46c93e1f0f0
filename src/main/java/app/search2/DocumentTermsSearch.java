/*
 * Coroutine body that collects suggestions for one query from two texts and merges them. It builds
 * a DocumentSearchTable with second argument 0 over each of documentText and otherText and calls
 * suggest on both with the same query. It then passes the two results to
 * SuggestionMerger.mergeSuggestions$sortSuggestions. invoke uses create to make a fresh instance
 * and returns its result directly.
 */
package app.search2;

import app.search.fts.DocumentSearchTable;
import java.util.List;

public final class DocumentTermsSearch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Fields
    public final String documentText;
    public final String query;
    public final String otherText;

    // Constructor
    public DocumentTermsSearch(String documentText, String query, String otherText, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.documentText = documentText;
        this.query = query;
        this.otherText = otherText;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        DocumentTermsSearch coroutine = (DocumentTermsSearch) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new DocumentTermsSearch(documentText, query, otherText, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String query = this.query;
        // This check sits outside the try, so a failed resume value propagates instead of becoming
        // an empty list.
        kotlin.ResultKt.throwOnFailure(obj);


        List list;
        // Any exception from either table search is logged, and kotlin.collections.CollectionsKt.emptyList() is returned instead, so t
        // never throws.
        try {
            // documentText's suggestions go first and otherText's second. Both are cast to
            // ArrayList, so a suggest result of another List type throws ClassCastException, which
            // the catch absorbs like any other failure.
            list = SuggestionMerger.mergeSuggestions$sortSuggestions(
                    (java.util.ArrayList) new DocumentSearchTable(documentText, 0).suggest(query),
                    (java.util.ArrayList) new DocumentSearchTable(otherText, 0).suggest(query));
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e, "Exception when searching document terms");
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        return list;
    }
}
