/*
 * Runs as a coroutine body that reads the current SnackbarData from a captured SnackbarHostState
 * and may pass SnackbarResult.Dismissed to that data's continuation. invoke pairs create with
 * invokeSuspend, so every call runs on a fresh instance that shares only the captured state.
 */
package app.messages;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.SnackbarResult;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DismissAlertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SnackbarHostState $state;

    public DismissAlertCoroutine(SnackbarHostState state, Continuation continuation) {
        super(2, continuation);
        this.$state = state;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own instance carrying the caller's continuation, and the Unit
        // argument only feeds the result check in invokeSuspend.
        return ((DismissAlertCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissAlertCoroutine(this.$state, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure. The body has no suspension point, so it
        // finishes in one pass and returns Unit.
        ResultKt.throwOnFailure(obj);
        SnackbarData modalValue = (SnackbarData) this.$state.b.getValue();
        // Nothing happens when $state.b holds null or when x() returns false. Only otherwise is
        // SnackbarResult.Dismissed passed to k.
        if (modalValue != null) {
            CancellableContinuation continuation = modalValue.d;
            if (continuation.x()) {
                continuation.k(SnackbarResult.Dismissed);
            }
        }
        return Unit.INSTANCE;
    }
}
