/*
 * Handles view-model events selected by index, all acting on the captured LanguageViewModel. Index
 * 0 and 1 respond to a dismissed snackbar or alert by publishing the cached ready state with its
 * modal message cleared. Index 2 forwards an activity result's Uri to a coroutine task. Index 3
 * starts the long-running flow collectors in viewModelScope. The default case turns a pending
 * notice into a snackbar on the given state and clears it, so each notice is shown once.
 */
package app.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.content.Intent;
import android.net.Uri;
import app.elbenix.ContentUpdateManager;
import app.core.AppFlags;
import app.core.ViewModelState;
import app.data.DownloadRepository;
import app.messages.AlertModalMessage;
import app.messages.SnackbarModalMessage;
import app.notices.PendingNotice;
import app.ui.FlowTransform;
import f.ActivityResult;
import kotlin.Unit;

public final class SettingsEventHandler extends Lambda implements Function1 {
    public final int index;
    public final LanguageViewModel viewModel;

    public SettingsEventHandler(LanguageViewModel languageViewModel, int i) {
        super(1);
        this.index = i;
        this.viewModel = languageViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        LanguageViewModel languageViewModel = this.viewModel;
        switch (this.index) {
            case 0: {
                // The message is only null-checked; the cleared state comes from getCachedState,
                // not from the message.
                Intrinsics.checkNotNullParameter((SnackbarModalMessage) obj, "it");
                ReadySettingsState readySettingsState = languageViewModel.getCachedState();
                // With no cached ready state nothing is published, and the event flow keeps its
                // value.
                if (readySettingsState != null) {
                    ReadySettingsState clearModalMessage = readySettingsState.clearModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateFlow = languageViewModel.getEventFlow();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef;
                    Object value;
                    // The loop rereads the current value and retries compareAndSet until it
                    // succeeds. Because the new value does not depend on the old one, the cleared
                    // state replaces whatever was there.
                    do {
                        stateRef = (kotlinx.coroutines.flow.MutableStateFlow) stateFlow;
                        value = stateRef.getValue();
                    } while (!stateRef.compareAndSet(value, clearModalMessage));
                }
                return unit;
            }
            case 1: {
                // Same as case 0, but triggered by an AlertModalMessage.
                Intrinsics.checkNotNullParameter((AlertModalMessage) obj, "it");
                ReadySettingsState readySettingsState2 = languageViewModel.getCachedState();
                if (readySettingsState2 != null) {
                    ReadySettingsState clearModalMessage2 = readySettingsState2.clearModalMessage();
                    kotlinx.coroutines.flow.MutableStateFlow stateFlow2 = languageViewModel.getEventFlow();
                    kotlinx.coroutines.flow.MutableStateFlow stateRef2;
                    Object value2;
                    do {
                        stateRef2 = (kotlinx.coroutines.flow.MutableStateFlow) stateFlow2;
                        value2 = stateRef2.getValue();
                    } while (!stateRef2.compareAndSet(value2, clearModalMessage2));
                }
                return unit;
            }
            case 2: {
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activityResult, "activityResult");
                if (activityResult.w == -1) {
                    Intent intent = activityResult.x;
                    // A null intent yields a null Uri, which is still passed on to
                    // ActivityResultUriTask.
                    Uri data = intent != null ? intent.getData() : null;
                    // The task runs in viewModelScope, so it is cancelled together with the view
                    // model.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActivityResultUriTask(languageViewModel, data, null));
                }
                return unit;
            }
            case 3: {
                Throwable th = (Throwable) obj;
                kotlinx.coroutines.flow.MutableStateFlow value3 = (kotlinx.coroutines.flow.MutableStateFlow) ((ViewModelState) languageViewModel.getViewModelState()).globalSettingsFlow.getValue();
                // drop(1) skips the value a state flow holds at subscription, so the collector
                // reacts only to later changes.
                kotlinx.coroutines.flow.Flow firstSource = kotlinx.coroutines.flow.FlowKt.drop(kotlinx.coroutines.flow.FlowKt.asStateFlow(value3), 1);
                kotlinx.coroutines.flow.MutableStateFlow value4 = (kotlinx.coroutines.flow.MutableStateFlow) ((ViewModelState) languageViewModel.getViewModelState()).qaSettingsFlow.getValue();
                // Five sources are merged: global settings, QA settings and network state, each
                // without its first value, plus the downloads flow and the update state flow.
                // conflate lets a slow collector see only the latest emission.
                kotlinx.coroutines.flow.Flow combined = kotlinx.coroutines.flow.FlowKt.conflate(kotlinx.coroutines.flow.FlowKt.merge(firstSource, kotlinx.coroutines.flow.FlowKt.drop(kotlinx.coroutines.flow.FlowKt.asStateFlow(value4), 1), kotlinx.coroutines.flow.FlowKt.drop(app.util2.ConnectivityHelpers.stableNetworkState(languageViewModel.getObservableSource()), 1),
                        ((DownloadRepository) languageViewModel.getDownloadRepository()).downloadsFlow(), ((ContentUpdateManager) languageViewModel.getContentUpdateManager()).getUpdateStateFlow()));
                ReadyStateRefreshCollector collector = new ReadyStateRefreshCollector(languageViewModel, null);
                // ReadyStateRefreshCollector runs on each merged value. flowOn moves that work to
                // the default dispatcher, and launchIn ties the collection to viewModelScope.
                kotlinx.coroutines.flow.Flow onEach = kotlinx.coroutines.flow.FlowKt.onEach(combined, collector);
                languageViewModel.getDispatchers();
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(onEach, defaultDispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel));
                kotlinx.coroutines.flow.MutableStateFlow downloadState = ((DownloadRepository) languageViewModel.getDownloadRepository()).downloadState();
                Z2.n_2 downloadStateFlow = new Z2.n_2(downloadState, 1);
                // The download state is wrapped and mapped before it is merged with the work info
                // flow.
                MappedSettingsFlow mappedFlow = new MappedSettingsFlow(downloadStateFlow, languageViewModel, 0);
                androidx.work.WorkManager workManager = (androidx.work.WorkManager) ((kotlin.Lazy) languageViewModel.workManager).getValue();
                Intrinsics.checkNotNullParameter(workManager, "<this>");
                kotlinx.coroutines.flow.Flow workInfos = workManager.e(android.support.v4.media.session.b_2.G());
                Intrinsics.checkNotNullExpressionValue(workInfos, "getWorkInfosFlow(...)");
                // Only the work info side loses its first emission; the mapped download flow
                // contributes every emission.
                kotlinx.coroutines.flow.Flow combinedWork = kotlinx.coroutines.flow.FlowKt.conflate(kotlinx.coroutines.flow.FlowKt.merge(mappedFlow, kotlinx.coroutines.flow.FlowKt.drop(new FlowTransform(workInfos, 4), 1)));
                WorkInfoCollector workInfoCollector = new WorkInfoCollector(languageViewModel, null);
                kotlinx.coroutines.flow.Flow onEachWork = kotlinx.coroutines.flow.FlowKt.onEach(combinedWork, workInfoCollector);
                languageViewModel.getDispatchers();
                // Work info collection runs on kotlinx.coroutines.Dispatchers.getIO(), while the other pipelines here use
                // kotlinx.coroutines.Dispatchers.getDefault().
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(onEachWork, kotlinx.coroutines.Dispatchers.getIO()), androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel));
                // The update-state and status collectors start only if AppFlags.enabled is true
                // when this case runs. Setting the flag later does not start them.
                if (AppFlags.enabled) {
                    kotlinx.coroutines.flow.MutableStateFlow updateState = ((ContentUpdateManager) languageViewModel.getContentUpdateManager()).updateState;
                    kotlinx.coroutines.flow.StateFlow updateStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(updateState);
                    UpdateStateCollector updateStateCollector = new UpdateStateCollector(languageViewModel, null);
                    kotlinx.coroutines.flow.Flow onEachUpdate = kotlinx.coroutines.flow.FlowKt.onEach(updateStateFlow, updateStateCollector);
                    languageViewModel.getDispatchers();
                    kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(onEachUpdate, defaultDispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel));
                    kotlinx.coroutines.flow.Flow statusFlow = languageViewModel.statusFlow();
                    StatusCollector statusCollector = new StatusCollector(languageViewModel, null);
                    kotlinx.coroutines.flow.Flow onEachStatus = kotlinx.coroutines.flow.FlowKt.onEach(statusFlow, statusCollector);
                    languageViewModel.getDispatchers();
                    kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(onEachStatus, defaultDispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(languageViewModel));
                }
                return unit;
            }
            default: {
                ReadySettingsState readySettingsState3 = (ReadySettingsState) obj;
                Intrinsics.checkNotNullParameter(readySettingsState3, "it");
                // The notice text is localized with the primary-language strings of the state
                // being transformed.
                PendingNotice pendingNotice = languageViewModel.pendingNotice;
                String message;
                if (pendingNotice != null) {
                    message = pendingNotice.text.localize(readySettingsState3.primaryLanguageLocalizedStrings);
                } else {
                    message = null;
                }
                // The notice is cleared whether or not it produced a message, so a second call
                // returns the state unchanged.
                languageViewModel.pendingNotice = null;
                // With a message the state gains a snackbar; without one the input state is
                // returned as is.
                return message != null ? readySettingsState3.withModalMessage(new SnackbarModalMessage(message, null, null, null, null, null, 62)) : readySettingsState3;
            }
        }
    }
}
