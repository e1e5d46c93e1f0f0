/*
 * Clears the repository's document and scene file caches, reloads both through their getters, and
 * then sets the repository's ready flow to true. invoke builds a fresh instance with create and
 * runs invokeSuspend straight away with Unit. The body has no suspension point, so all the work
 * finishes inside that call. The state it touches is shared with ContentRepository4: the
 * documentFiles and sceneFiles fields and the readyState lazy.
 */
package app.content3;

import java.util.Map;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CacheWarmupAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentRepository4 repository;

    public CacheWarmupAction(ContentRepository4 contentRepository4, Continuation continuation) {
        super(2, continuation);
        this.repository = contentRepository4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value of invokeSuspend is discarded and Unit is returned, so a caller only learns
        // that the reload and flag update have run.
        CacheWarmupAction cacheWarmupAction = (CacheWarmupAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cacheWarmupAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheWarmupAction(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Map emptyMap = MapsKt.emptyMap();
        ContentRepository4 contentRepository4 = this.repository;
        // The reset must come first: getDocumentFiles queries only when the cached map is empty,
        // so without it the getter would return the old map unchanged.
        contentRepository4.documentFiles = emptyMap;
        contentRepository4.getDocumentFiles();
        contentRepository4.sceneFiles = emptyMap;
        contentRepository4.getSceneFiles();
        // Atomically switch the ready flag to true
        MutableStateFlow readyFlow = (MutableStateFlow) contentRepository4.readyState.getValue();
        MutableStateFlow stateFlow;
        Object current;
        // The loop rereads the value and retries whenever compareAndSet fails, which happens if
        // another writer changed it in between. It runs only after both reload calls have
        // returned.
        do {
            stateFlow = readyFlow;
            current = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(current, Boolean.TRUE));
        return Unit.INSTANCE;
    }
}
