/*
 * Coroutine body that adds one to an observable integer counter when the observable selection
 * currently holds an instance of y.c_2, and leaves the counter unchanged otherwise. invoke makes a
 * fresh copy through create that shares the same two state objects, then runs invokeSuspend at
 * once with Unit. Because the body never suspends, invoke always returns Unit.
 */
package app.ui;

public final class CounterUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Read each time the body runs, so the check sees the selection current at that moment, not
     * the one present when the coroutine was created.
     */
    public final androidx.compose.runtime.MutableState selection;
    public final androidx.compose.runtime.MutableIntState counter;

    public CounterUpdateCoroutine(androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableIntState intState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.selection = state;
        this.counter = intState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CounterUpdateCoroutine counterUpdateCoroutine = (CounterUpdateCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        counterUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        // Each copy gets the same state objects, so every run updates the one counter that the
        // caller holds.
        return new CounterUpdateCoroutine(this.selection, this.counter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, it is rethrown here before either state is
        // touched.
        kotlin.ResultKt.throwOnFailure(result);
        if (this.selection.getValue() instanceof y.c_2) {
            androidx.compose.runtime.MutableIntState observableCounter = this.counter;
            // This is a plain read and then a write, not an atomic step: a counter at 4 becomes 5.
            observableCounter.setIntValue(observableCounter.getIntValue() + 1);
        }
        return kotlin.Unit.INSTANCE;
    }
}
