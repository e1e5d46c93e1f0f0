/*
 * Reads every document pair for the current language pair through the owning ContentRepository2,
 * turns each one into a ContentState, and merges the states into the repository's content-state
 * map by content key. All the work runs synchronously inside invokeSuspend with no suspension
 * point, and the time taken is logged at debug level.
 */
package app.content3;

import kotlin.collections.MapsKt;
import timber.log.Timber;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import app.downloads.ContentState;
import app.downloads.LanguagePair;
import app.downloads.LanguagePairProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/// A suspending action that loads the content state of every document and stores it by content key
public final class InitDocumentStatusesAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ContentRepository2 cache;

    public InitDocumentStatusesAction(ContentRepository2 cache, Continuation completion) {
        super(2, completion);
        this.cache = cache;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A scope that is not a CoroutineScope fails this cast; the new action does not keep it.
        InitDocumentStatusesAction action = (InitDocumentStatusesAction) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InitDocumentStatusesAction(this.cache, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LanguagePair loaded;
        ResultKt.throwOnFailure(result);
        // Timing starts before loading, so the logged time covers the query, the conversion and
        // the map merge.
        long start = System.nanoTime();
        /* Documents for the current language pair */
        LanguagePair.Companion.getClass();
        loaded = LanguagePairProvider.currentLanguagePair();

        ContentRepository2 owner = this.cache;
        Iterable documents = (Iterable) owner.getDocumentPairs(loaded, null);
        ArrayList states = new ArrayList();
        for (Object item : documents) {
            DocumentPairView document = (DocumentPairView) item;
            ContentState state = owner.toContentState(document);
            // Documents for which toContentState returns null are left out.
            if (state != null) {
                states.add(state);
            }
        }
        /* Keep only the first state for each content key */
        HashSet seenKeys = new HashSet();
        ArrayList distinctStates = new ArrayList();
        for (Object element : states) {
            ContentState it = (ContentState) element;
            // HashSet.add returns false for a key already seen, so later states with that key are
            // dropped.
            if (seenKeys.add(it.getContentKey())) {
                distinctStates.add(element);
            }
        }
        // toSet keeps the list order and removes only states that are equal as objects.
        Iterable stateSet = (Iterable) CollectionsKt.toSet(distinctStates);
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(stateSet, 10));
        // Capacity example: 30 states give a mapCapacity of 41, and fewer than 12 states use the
        // floor of 16.
        Map byKey = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object element : stateSet) {
            ContentState it = (ContentState) element;
            byKey.put(it.getContentKey(), element);
        }
        // putAll adds or replaces entries by key; keys not found in this load stay in the map.
        owner.getContentStates().putAll(byKey);
        /* Compute elapsed time and format as milliseconds */
        long elapsed = System.nanoTime() - start;
        // Example: 2,500,000 ns elapsed gives 2.5 ms.
        double ms = elapsed / 1e6;
        double roundedMs = p3.b_2.b(ms);
        // The cast to int drops any fraction left in the value.
        Timber.d("Took " + (int) roundedMs + "[ms] to initialize all document content statuses");
        return Unit.INSTANCE;
    }
}
