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

/**
 * One Function1 per settings event, chosen by index. 0 handles snackbar dismissal and 1 alert
 * dismissal, 2 an activity result, 3 flow setup, and any other value applies a pending notice.
 */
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
                Intrinsics.checkNotNullParameter((SnackbarModalMessage) obj, "it");
                ReadySettingsState readySettingsState = languageViewModel.getCachedState();
                // Without a cached ready state, nothing is written.
                if (readySettingsState != null) {
                    ReadySettingsState clearModalMessage = readySettingsState.clearModalMessage();
                    g9.V_2 stateFlow = languageViewModel.getEventFlow();
                    g9.m0_2 stateRef;
                    Object value;
                    // The new state is derived once from getCachedState(), not from the value read
                    // inside the loop. The loop only repeats the j call until it returns true.
                    do {
                        stateRef = (g9.m0_2) stateFlow;
                        value = stateRef.getValue();
                    } while (!stateRef.j(value, clearModalMessage));
                }
                return unit;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((AlertModalMessage) obj, "it");
                ReadySettingsState readySettingsState2 = languageViewModel.getCachedState();
                if (readySettingsState2 != null) {
                    ReadySettingsState clearModalMessage2 = readySettingsState2.clearModalMessage();
                    g9.V_2 stateFlow2 = languageViewModel.getEventFlow();
                    g9.m0_2 stateRef2;
                    Object value2;
                    do {
                        stateRef2 = (g9.m0_2) stateFlow2;
                        value2 = stateRef2.getValue();
                    } while (!stateRef2.j(value2, clearModalMessage2));
                }
                return unit;
            }
            case 2: {
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activityResult, "activityResult");
                // Only a w of -1 starts the task. A null Intent still starts it, with a null Uri.
                if (activityResult.w == -1) {
                    Intent intent = activityResult.x;
                    Uri data = intent != null ? intent.getData() : null;
                    d9.B_2.v(androidx.lifecycle.b0_2.j(languageViewModel), null, null, new ActivityResultUriTask(languageViewModel, data, null), 3);
                }
                return unit;
            }
            case 3: {
                // The Throwable is never read. Each call starts new collectors, and nothing here
                // cancels ones started by an earlier call.
                Throwable th = (Throwable) obj;
                g9.V_2 value3 = (g9.V_2) ((ViewModelState) languageViewModel.getViewModelState()).primaryStateFlow.getValue();
                g9.z_2 firstSource = g9.c0_2.o(new g9.X_2(value3), 1);
                g9.V_2 value4 = (g9.V_2) ((ViewModelState) languageViewModel.getViewModelState()).secondaryStateFlow.getValue();
                g9.i_2 combined = g9.c0_2.j(g9.c0_2.v(firstSource, g9.c0_2.o(new g9.X_2(value4), 1), g9.c0_2.o(v0.c_2.I(languageViewModel.getObservableSource()), 1),
                        ((DownloadRepository) languageViewModel.getDownloadRepository()).downloadsFlow(), ((ContentUpdateManager) languageViewModel.getContentUpdateManager()).updatesFlow()));
                ReadyStateRefreshCollector collector = new ReadyStateRefreshCollector(languageViewModel, null);
                g9.v_2 onEach = new g9.v_2(combined, collector);
                languageViewModel.getDispatchers();
                k9.e_2 defaultDispatcher = d9.I_2.a;
                g9.c0_2.u(g9.c0_2.s(onEach, defaultDispatcher), androidx.lifecycle.b0_2.j(languageViewModel));
                g9.V_2 downloadState = ((DownloadRepository) languageViewModel.getDownloadRepository()).downloadState();
                Z2.n_2 downloadStateFlow = new Z2.n_2(downloadState, 1);
                MappedSettingsFlow mappedFlow = new MappedSettingsFlow(downloadStateFlow, languageViewModel, 0);
                K2.G_2 workManager = (K2.G_2) ((kotlin.Lazy) languageViewModel.workManager).getValue();
                Intrinsics.checkNotNullParameter(workManager, "<this>");
                g9.i_2 workInfos = workManager.e(android.support.v4.media.session.b_2.G());
                Intrinsics.checkNotNullExpressionValue(workInfos, "getWorkInfosFlow(...)");
                g9.i_2 combinedWork = g9.c0_2.j(g9.c0_2.v(mappedFlow, g9.c0_2.o(new FlowTransform(workInfos, 4), 1)));
                WorkInfoCollector workInfoCollector = new WorkInfoCollector(languageViewModel, null);
                g9.v_2 onEachWork = new g9.v_2(combinedWork, workInfoCollector);
                languageViewModel.getDispatchers();
                // Work info collection runs on d9.I_2.b, while the other pipelines here use
                // d9.I_2.a.
                g9.c0_2.u(g9.c0_2.s(onEachWork, d9.I_2.b), androidx.lifecycle.b0_2.j(languageViewModel));
                // The update state and status pipelines start only if AppFlags.enabled is true at
                // the moment this runs.
                if (AppFlags.enabled) {
                    g9.m0_2 updateState = ((ContentUpdateManager) languageViewModel.getContentUpdateManager()).updateState;
                    g9.X_2 updateStateFlow = new g9.X_2(updateState);
                    UpdateStateCollector updateStateCollector = new UpdateStateCollector(languageViewModel, null);
                    g9.v_2 onEachUpdate = new g9.v_2(updateStateFlow, updateStateCollector);
                    languageViewModel.getDispatchers();
                    g9.c0_2.u(g9.c0_2.s(onEachUpdate, defaultDispatcher), androidx.lifecycle.b0_2.j(languageViewModel));
                    g9.i_2 statusFlow = languageViewModel.statusFlow();
                    StatusCollector statusCollector = new StatusCollector(languageViewModel, null);
                    g9.v_2 onEachStatus = new g9.v_2(statusFlow, statusCollector);
                    languageViewModel.getDispatchers();
                    g9.c0_2.u(g9.c0_2.s(onEachStatus, defaultDispatcher), androidx.lifecycle.b0_2.j(languageViewModel));
                }
                return unit;
            }
            default: {
                ReadySettingsState readySettingsState3 = (ReadySettingsState) obj;
                Intrinsics.checkNotNullParameter(readySettingsState3, "it");
                PendingNotice pendingNotice = languageViewModel.pendingNotice;
                String message;
                if (pendingNotice != null) {
                    message = pendingNotice.text.localize(readySettingsState3.primaryLanguageLocalizedStrings);
                } else {
                    message = null;
                }
                // The notice is cleared even when it yields no message, so the first state passing
                // through here consumes it.
                languageViewModel.pendingNotice = null;
                // With no message, the same state instance is returned unchanged.
                return message != null ? readySettingsState3.withModalMessage(new SnackbarModalMessage(message, null, null, null, null, null, 62)) : readySettingsState3;
            }
        }
    }
}
