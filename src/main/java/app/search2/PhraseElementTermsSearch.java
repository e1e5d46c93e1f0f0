/*
 * Coroutine body that gathers phrase element suggestions for a query from two texts and returns
 * their merge. It builds an ElementVariantTable with second argument 0 over firstText and another
 * over secondText, and calls suggest with the same query on each. It merges the two lists with
 * SuggestionMerger.mergeSuggestions$sortSuggestions. invoke clones the body through create and
 * runs it without suspending.
 */
package app.search2;

import app.search.fts.ElementVariantTable;
import java.util.List;

public final class PhraseElementTermsSearch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Fields
    public final String firstText;
    public final String query;
    public final String secondText;

    // Constructor
    public PhraseElementTermsSearch(String firstText, String query, String secondText, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.firstText = firstText;
        this.query = query;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        PhraseElementTermsSearch coroutine = (PhraseElementTermsSearch) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new PhraseElementTermsSearch(firstText, query, secondText, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String query = this.query;
        // A failed resume value is rethrown here, before the try block, so it is not logged or
        // replaced.
        kotlin.ResultKt.throwOnFailure(obj);


        List list;
        // A failure in either table search is logged under the phrase label and yields kotlin.collections.CollectionsKt.emptyList(),
        // so t never throws.
        try {
            // Both tables are also constructed inside the try, so a constructor failure is logged
            // too. The merger receives firstText's results before secondText's.
            list = SuggestionMerger.mergeSuggestions$sortSuggestions(
                    (java.util.ArrayList) new ElementVariantTable(firstText, 0).suggest(query),
                    (java.util.ArrayList) new ElementVariantTable(secondText, 0).suggest(query));
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e, "Exception when searching phrase element terms");
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        return list;
    }
}
