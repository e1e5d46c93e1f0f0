/*
 * Opens the grammar screen from the held activity when that activity is non-null. invoke creates a
 * fresh instance through create and runs the body at once; the body has no suspension point and
 * always returns Unit.
 */
package app.ui;

import app.content.uninstall.BaseActivity;
import app.grammar.GrammarLauncher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launches the GrammarActivity from the given activity.
 */
public final class OpenGrammarAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity target;

    public OpenGrammarAction(BaseActivity target, Continuation continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies only the target into the new instance; the scope is used for the cast and
        // then dropped.
        OpenGrammarAction action = (OpenGrammarAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new OpenGrammarAction(target, continuation);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        // Rethrows if suspendResult is a failed Result; a direct call through invoke passes Unit
        // and always gets past it.
        ResultKt.throwOnFailure(suspendResult);

        BaseActivity baseActivity = target;
        if (baseActivity != null) {
            // Three nulls and true are passed unchanged; the activity is the only input taken from
            // the caller.
            GrammarLauncher.launch(baseActivity, null, null, null, true);
        }

        return Unit.INSTANCE;
    }
}
