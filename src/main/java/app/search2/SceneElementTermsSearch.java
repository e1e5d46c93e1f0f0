/*
 * Coroutine body that returns merged scene element suggestions for a query from two texts. It
 * builds an ElementVariantTable with second argument 3 over each of firstText and secondText and
 * calls suggest on each with the same query. It combines the two lists through
 * SuggestionMerger.mergeSuggestions$sortSuggestions. invoke creates a fresh copy through create
 * and returns its result without suspending.
 */
package app.search2;

import app.search.fts.ElementVariantTable;
import java.util.List;

public final class SceneElementTermsSearch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Fields
    public final String firstText;
    public final String query;
    public final String secondText;

    // Constructor
    public SceneElementTermsSearch(String firstText, String query, String secondText, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.firstText = firstText;
        this.query = query;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        SceneElementTermsSearch coroutine = (SceneElementTermsSearch) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new SceneElementTermsSearch(firstText, query, secondText, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String query = this.query;
        // This is outside the try, so a failed resume value propagates rather than being logged.
        kotlin.ResultKt.throwOnFailure(obj);


        List list;
        // A thrown exception is logged with the scene label and turned into kotlin.collections.CollectionsKt.emptyList(), so callers
        // always receive a List.
        try {
            // The same query string goes to both tables, and the merger receives firstText's
            // suggestions first. Table construction is inside the try as well.
            list = SuggestionMerger.mergeSuggestions$sortSuggestions(
                    (java.util.ArrayList) new ElementVariantTable(firstText, 3).suggest(query),
                    (java.util.ArrayList) new ElementVariantTable(secondText, 3).suggest(query));
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e, "Exception when searching scene element terms");
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        return list;
    }
}
