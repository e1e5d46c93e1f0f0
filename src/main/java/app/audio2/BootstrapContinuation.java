/*
 * Coroutine body that opens the element and scene databases of the captured ElementMetricDao on
 * the thread that runs it, then logs how long both calls took. invoke builds a fresh copy through
 * create and runs invokeSuspend directly; the body has no suspension point, so it completes in
 * that one call.
 */
package app.audio2;

import kotlinx.coroutines.CoroutineScope;

import timber.log.Timber;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BootstrapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ElementMetricDao database;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BootstrapContinuation continuation = this;
        long startTime = System.nanoTime();
        continuation.database.getElementDatabase(false);
        continuation.database.getSceneDatabase(false);
        long endTime = System.nanoTime();
        // Nanoseconds become milliseconds here: 2,750,000 ns gives 2.75, which the int cast in the
        // log truncates to 2.
        Number milliseconds = new Double((endTime - startTime) / 1000000.0d);
        Timber.e("Took " + (int) milliseconds.doubleValue() + "[ms] to bootstrap on thread " + Thread.currentThread().getName());
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BootstrapContinuation continuation = (BootstrapContinuation) create((CoroutineScope) p1, (Continuation) p2);
        Unit unitValue = Unit.INSTANCE;
        continuation.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new BootstrapContinuation(this.database, p2);
    }

    public BootstrapContinuation(ElementMetricDao p1, Continuation p2) {
        super(2, p2);
        this.database = p1;
    }
}
