/*
 * Opens the pictures screen from the held activity when that activity is non-null. invoke builds a
 * fresh instance through create and runs its body immediately; the body has no suspension point
 * and returns Unit.
 */
package app.ui;

import app.content.uninstall.BaseActivity;
import app.pictures.PicturesNavigationKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launches the PicturesActivity from the given activity.
 */
public final class OpenPicturesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity target;

    public OpenPicturesAction(BaseActivity target, Continuation continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies only the target; the scope is used for the cast and then dropped.
        OpenPicturesAction action = (OpenPicturesAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new OpenPicturesAction(target, continuation);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        // Rethrows if suspendResult is a failed Result; invoke passes Unit, so a direct call
        // always gets past it.
        ResultKt.throwOnFailure(suspendResult);

        BaseActivity baseActivity = target;
        if (baseActivity != null) {
            // Takes the activity alone; no item or id is passed.
            PicturesNavigationKt.launchPictures(baseActivity);
        }

        return Unit.INSTANCE;
    }
}
