/*
 * Coroutine body that merges sentence permutation suggestions for a query from two texts. It
 * builds a DocumentSearchTable with second argument 1 over firstText and another over secondText,
 * and calls suggest with the same query on each. It combines the results with
 * SuggestionMerger.mergeSuggestions$sortSuggestions. invoke uses create for a fresh instance and
 * returns invokeSuspend's list directly, without suspending.
 */
package app.search2;

import app.search.fts.DocumentSearchTable;
import java.util.List;

public final class SentencePermutationTermsSearch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Fields
    public final String firstText;
    public final String query;
    public final String secondText;

    // Constructor
    public SentencePermutationTermsSearch(String firstText, String query, String secondText, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.firstText = firstText;
        this.query = query;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        SentencePermutationTermsSearch coroutine = (SentencePermutationTermsSearch) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new SentencePermutationTermsSearch(firstText, query, secondText, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String query = this.query;
        // This is outside the try, so a failed resume value propagates instead of being logged and
        // replaced.
        kotlin.ResultKt.throwOnFailure(obj);


        List list;
        // Any exception is logged under the sentence permutation label and replaced by kotlin.collections.CollectionsKt.emptyList(),
        // so t itself never throws.
        try {
            // firstText's suggestions reach the merger first. Both must be ArrayLists, and a cast
            // failure here is caught and logged like a search failure.
            list = SuggestionMerger.mergeSuggestions$sortSuggestions(
                    (java.util.ArrayList) new DocumentSearchTable(firstText, 1).suggest(query),
                    (java.util.ArrayList) new DocumentSearchTable(secondText, 1).suggest(query));
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e, "Exception when searching sentence permutation terms");
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        return list;
    }
}
