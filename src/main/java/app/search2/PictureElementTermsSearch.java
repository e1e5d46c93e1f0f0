/*
 * Coroutine body that looks up picture element suggestions for a query in two texts. It builds an
 * ElementVariantTable with second argument 1 over firstText and another over secondText, asks each
 * for suggestions for the query, and merges the two lists with
 * SuggestionMerger.mergeSuggestions$sortSuggestions. invoke makes a fresh instance through create
 * and returns what invokeSuspend produces.
 */
package app.search2;

import app.search.fts.ElementVariantTable;
import java.util.List;

public final class PictureElementTermsSearch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Fields
    public final String firstText;
    public final String query;
    public final String secondText;

    // Constructor
    public PictureElementTermsSearch(String firstText, String query, String secondText, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.firstText = firstText;
        this.query = query;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        PictureElementTermsSearch coroutine = (PictureElementTermsSearch) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new PictureElementTermsSearch(firstText, query, secondText, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String query = this.query;
        // This runs before the try, so only table and merge failures fall back to an empty list.
        kotlin.ResultKt.throwOnFailure(obj);


        List list;
        // Exceptions from constructing or searching either table are logged and replaced by
        // kotlin.collections.CollectionsKt.emptyList() rather than rethrown to the caller.
        try {
            // Both suggest results must be ArrayLists. The casts sit inside the try, so a mismatch
            // is logged and yields an empty list. The order into the merger is firstText then
            // secondText.
            list = SuggestionMerger.mergeSuggestions$sortSuggestions(
                    (java.util.ArrayList) new ElementVariantTable(firstText, 1).suggest(query),
                    (java.util.ArrayList) new ElementVariantTable(secondText, 1).suggest(query));
        } catch (Exception e) {
            timber.log.Timber.Forest.e(e, "Exception when searching picture element terms");
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        return list;
    }
}
