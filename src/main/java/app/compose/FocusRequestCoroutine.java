/*
 * Wraps a single FocusRequester.requestFocus() call in a Kotlin suspend lambda so it can be
 * launched as a coroutine. invoke builds a fresh instance through create, carrying over the
 * captured requester, and runs invokeSuspend at once with Unit.
 */
package app.compose;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FocusRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester $focusRequester;

    public FocusRequestCoroutine(FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.$focusRequester = focusRequester;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FocusRequestCoroutine(this.$focusRequester, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FocusRequestCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result; there is no suspension point, so the
        // body finishes within this one call.
        ResultKt.throwOnFailure(obj);
        this.$focusRequester.requestFocus();
        return Unit.INSTANCE;
    }
}
