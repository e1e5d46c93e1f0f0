/*
 * Suspend lambda of a scope and a continuation that, when run, starts a DisplayRoundCoroutine for
 * the stored repository and round number in the stored scope, then returns at once without waiting
 * for it.
 */
package app.pictures;

import app.collections.ItemCollection;
import app.ui2.LearningRepository;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LaunchInScopeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ItemCollection scope;
    public final LearningRepository display;
    public final int roundNum;

    public LaunchInScopeCoroutine(ItemCollection scope, LearningRepository display, int roundNum, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.display = display;
        this.roundNum = roundNum;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation and runs its body with
        // Unit; the body's result is discarded and Unit is returned.
        LaunchInScopeCoroutine coroutine = (LaunchInScopeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the three stored values are copied into the new
        // instance.
        return new LaunchInScopeCoroutine(this.scope, this.display, this.roundNum, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        int i = this.roundNum;
        LearningRepository learningRepository = this.display;
        DisplayRoundCoroutine displayRoundCoroutine = new DisplayRoundCoroutine(learningRepository, i, null);
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, displayRoundCoroutine);
        return Unit.INSTANCE;
    }
}
