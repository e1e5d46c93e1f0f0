/*
 * Coroutine body that requests focus on the captured FocusRequester each time it runs. invoke uses
 * create to build a fresh instance with the same requester, runs its body at once and returns
 * Unit. The body never suspends, so each launch makes exactly one requestFocus call.
 */
package app.search2;

/**
 * Calls repository.b() once per run. m ignores what t returns and always yields kotlin.Unit.INSTANCE.
 */
public final class ResetSearchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Fields
    public final androidx.compose.ui.focus.FocusRequester repository;

    // Constructor
    public ResetSearchCoroutine(androidx.compose.ui.focus.FocusRequester repository, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ResetSearchCoroutine coroutine = (ResetSearchCoroutine) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        kotlin.Unit unitObj = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unitObj);
        return unitObj;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        return new ResetSearchCoroutine(repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.ResultKt.throwOnFailure(o);
        // This line is reached only after throwOnFailure, so a failed resume value skips the focus
        // request.
        repository.requestFocus();
        return kotlin.Unit.INSTANCE;
    }
}
