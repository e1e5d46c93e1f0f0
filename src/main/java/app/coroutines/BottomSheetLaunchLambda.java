/*
 * Suspend block run by BottomSheet's LaunchedEffect. invoke builds a fresh copy through create,
 * bound to the given continuation, and runs its invokeSuspend directly. That launches a
 * CollectingLambda for the sheet state and content into the captured scope and returns at once.
 * The effect's own coroutine therefore ends immediately, while the collecting job lives as long as
 * the captured scope.
 */
package app.coroutines;

import androidx.compose.material3.SheetState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

public final class BottomSheetLaunchLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SheetState bottomSheetState;
    public final Function1 content;

    public BottomSheetLaunchLambda(kotlinx.coroutines.CoroutineScope scope, SheetState bottomSheetState, Function1 content, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.bottomSheetState = bottomSheetState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        BottomSheetLaunchLambda launched = (BottomSheetLaunchLambda) create((CoroutineScope) p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        launched.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Function1 c = content;
        return new BottomSheetLaunchLambda(scope, bottomSheetState, c, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the block is resumed with a failed Result.
        kotlin.ResultKt.throwOnFailure(obj);
        Function1 c = content;
        SheetState z = bottomSheetState;
        CollectingLambda block = new CollectingLambda(z, c);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
