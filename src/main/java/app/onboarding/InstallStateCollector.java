/*
 * Handles one step of the install flow. It turns one WorkInfo into an outcome and stores it in the
 * view model's installState. A null WorkInfo or labels 1 to 3 give InstallIdle; label 4 gives
 * success, 5 gives failure with a message and 6 gives cancellation. On success it also starts
 * ScreenStartCoroutine in the view-model scope before the new state is published.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkInfo.State;

import org.jw.jwlanguage.feature.onboarding.InstallOrUpgradeAppWorker;

public final class InstallStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This is the value passed to create, which invokeSuspend reads as the current WorkInfo.
     */
    public Object lastValue;

    public final InstallOrUpgradeAppViewModel viewModel;

    public InstallStateCollector(InstallOrUpgradeAppViewModel future, Continuation continuation) {
        super(2, continuation);
        this.viewModel = future;
    }

    @Override
    public final Object invoke(Object workinfo, Object continuation) {
        // Each update gets its own instance from create, so lastValue is never shared between
        // updates.
        return ((InstallStateCollector) create((WorkInfo) workinfo, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        InstallStateCollector installStateCollector = new InstallStateCollector(viewModel, continuation);
        installStateCollector.lastValue = obj;
        return installStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        WorkInfo workinfo2 = (WorkInfo) lastValue;
        Object newState;

        InstallOrUpgradeAppViewModel viewModel = this.viewModel;

        InstallResult.Companion.getClass();
        boolean isUpgrade = viewModel.isUpgrade;


        State state = null;
        if (workinfo2 != null) {
            state = workinfo2.getState();
        }
        // Example: a null WorkInfo leaves state null, so the key is -1 and the result is
        // InstallIdle. Otherwise the ordinal is looked up in InstallResultSwitchMap.
        switch (state == null ? -1 : InstallResultSwitchMap.$EnumSwitchMapping$0[state.ordinal()]) {
            case -1:
            case 1:
            case 2:
            case 3:
                newState = InstallIdle.INSTANCE;
                break;
            case 4:

                newState = new InstallSucceeded(isUpgrade);
                break;
            case 5: {

                Object companion = InstallOrUpgradeAppWorker.Companion;

                companion.getClass();
                Data output = workinfo2.getOutputData();

                String errorMessage = null;
                if (output != null) {
                    // If the output data or the "errorMessage" key is missing, the fallback text
                    // is used, so InstallFailed never receives null.
                    errorMessage = output.getString("errorMessage");
                }
                if (errorMessage == null) {
                    errorMessage = InstallCancelled.defaultErrorMessage;
                }

                newState = new InstallFailed(errorMessage);
                break;
            }
            case 6:

                newState = InstallCancelled.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        if (newState instanceof InstallSucceeded) {
            // The coroutine is launched but not awaited, so the new state below is published
            // without waiting for it.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScreenStartCoroutine(viewModel, null));
        }

        MutableStateFlow atomicstateref;
        Object previousState;
        // The compare-and-set retries if another writer changes installState between the read and
        // the write. The new value replaces whatever was there.
        do {

            atomicstateref = viewModel.installState;

            previousState = atomicstateref.getValue();

        } while (!atomicstateref.compareAndSet(previousState, newState));

        return Unit.INSTANCE;
    }
}
