/*
 * Reacts to each WorkInfo update by setting or clearing one boolean in the cached
 * ReadySettingsState and publishing the copy on the view model's event flow. create binds the
 * incoming WorkInfo to a fresh instance and invoke runs it at once, so every emission is handled
 * on its own. Nothing is published when no ready state is cached.
 */
package app.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LanguageUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LanguageViewModel owner;
    public Object stateValue;

    public LanguageUpdateLambda(LanguageViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    /**
     * invoke creates a new instance on every call rather than reusing this one, so the stateValue
     * from one update never carries into the next.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LanguageUpdateLambda) create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LanguageUpdateLambda lambda = new LanguageUpdateLambda(owner, continuation);
        lambda.stateValue = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here before the WorkInfo is read.
        kotlin.ResultKt.throwOnFailure(result);
        
        // WorkInfo.State ordinals follow its declaration: ENQUEUED 0, RUNNING 1, SUCCEEDED 2,
        // FAILED 3, BLOCKED 4, CANCELLED 5. So queued, running and blocked work all count as in
        // progress.
        int stateType = ((androidx.work.WorkInfo) stateValue).getState().ordinal();
        switch (stateType) {
            case 0:
            case 1:
            case 4: {
                // These states set the downloading flag on the cached state
                ReadySettingsState readyState = owner.getCachedState();
                if (readyState == null) {
                    break;
                }
                // Only the flag argument differs between the two branches, true here and false
                // below; all other arguments and the mask are identical.
                ReadySettingsState updated = ReadySettingsState.copy(readyState, null, null, null, false, null, null, null, null, null, null, null, false, false, false, null, true, null, 3145727);
                kotlinx.coroutines.flow.MutableStateFlow targetFlow = owner.getEventFlow();
                // The new value is computed before the loop, so the loop retries until the flow
                // holds it and replaces whatever was there, including any change made after
                // getCachedState was read.
                while (true) {
                    Object oldValue = targetFlow.getValue();
                    SettingsUiState current = (SettingsUiState) oldValue;
                    if (targetFlow.compareAndSet(oldValue, updated)) {
                        break;
                    }
                }
                break;
            }
            case 2:
            case 3:
            case 5: {
                // These states clear the downloading flag on the cached state
                ReadySettingsState readyState = owner.getCachedState();
                if (readyState == null) {
                    break;
                }
                // Succeeded, failed and cancelled all count as finished, so the flag is cleared
                // whatever the outcome.
                ReadySettingsState updated = ReadySettingsState.copy(readyState, null, null, null, false, null, null, null, null, null, null, null, false, false, false, null, false, null, 3145727);
                kotlinx.coroutines.flow.MutableStateFlow targetFlow = owner.getEventFlow();
                while (true) {
                    Object oldValue = targetFlow.getValue();
                    SettingsUiState current = (SettingsUiState) oldValue;
                    if (targetFlow.compareAndSet(oldValue, updated)) {
                        break;
                    }
                }
                break;
            }
            // Any other ordinal leaves the flow untouched.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
