/*
 * Coroutine body that closes the search UI in one pass without suspending. When it runs, it calls
 * a() on the keyboard controller if one was given, sets the captured visibility state to false,
 * and then calls the dismiss callback. invoke uses create to build a fresh instance with the same
 * three captured values, runs its invokeSuspend directly and returns Unit.
 */
package app.search2;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;

public final class DismissSearchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Fields
    public final SoftwareKeyboardController job;
    /**
     * Typed as Object but set only from the constructor's Function0, and create and invokeSuspend
     * both cast it back to Function0.
     */
    public final Object onDismiss;
    public final androidx.compose.runtime.MutableState visibleState;

    // Constructor
    public DismissSearchCoroutine(SoftwareKeyboardController controller, kotlin.jvm.functions.Function0 function0, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.job = controller;
        this.onDismiss = function0;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        DismissSearchCoroutine invokeSuspend = (DismissSearchCoroutine) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        kotlin.Unit unitObj = kotlin.Unit.INSTANCE;
        invokeSuspend.invokeSuspend(unitObj);
        return unitObj;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.onDismiss;
        androidx.compose.runtime.MutableState mutableState = this.visibleState;
        return new DismissSearchCoroutine(job, function0, mutableState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Object function0 = this.onDismiss;
        androidx.compose.runtime.MutableState mutableState = this.visibleState;
        SoftwareKeyboardController controller = this.job;
        kotlin.ResultKt.throwOnFailure(o);
        // A null controller is skipped. A non-null one must be a
        // DelegatingSoftwareKeyboardController, or the cast throws ClassCastException before the
        // state or the callback is touched.
        if (controller != null) {
            ((DelegatingSoftwareKeyboardController) controller).a();
        }
        // The state is set to false before the callback runs, so the callback already reads the
        // hidden value.
        mutableState.setValue(Boolean.FALSE);
        ((kotlin.jvm.functions.Function0) function0).invoke();
        return kotlin.Unit.INSTANCE;
    }
}
