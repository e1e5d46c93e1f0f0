/*
 * Continuation for the suspending ScreenHelpers.clearPendingState: it keeps the Compose state and
 * action across a suspension and, on resume, records the result, sets the high bit of label and
 * re-enters clearPendingState with itself.
 */
package app.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import screens.ScreenHelpers;

public final class SettingsCollectContinuation extends ContinuationImpl {
    public androidx.compose.runtime.MutableState state;
    public Function0 action;
    public Object result;
    public int label;

    public SettingsCollectContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScreenHelpers.clearPendingState(null, null, null, this);
    }
}
