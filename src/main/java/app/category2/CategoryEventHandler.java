package app.category2;

import androidx.lifecycle.b0_2;

import app.content3.ContentRepository2;
import app.content3.ContentRepository4;
import app.content3.LanguageRepository;
import app.language.LanguageStream;
import app.messages.AlertModalMessage;
import app.messages.SnackbarModalMessage;
import app.network.FlowAdapter;
import app.ui.FlowDelegate;

import app.elbenix.ContentUpdateManager;
import app.elbenix.ContentUpdateStateFlow;

import d9.I_2;

import g9.S_2;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import g9.c0_2;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Variants 0 and 1 dismiss an alert or a snackbar. Any other variant wires the view model's
 * background flows.
 */
public final class CategoryEventHandler extends Lambda implements Function1 {

    public final int variant;

    public final CategoryViewModel viewModel;

    public CategoryEventHandler(CategoryViewModel categoryViewModel, int i) {
        super(1);
        this.variant = i;
        this.viewModel = categoryViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ReadyState readyState = null;
        CategoryViewModel categoryViewModel = this.viewModel;
        switch (variant) {
            case 0: {
                // The message is only null-checked; the whole modal state is cleared, whichever
                // message was passed.
                Intrinsics.checkNotNullParameter((AlertModalMessage) obj, "it");
                Object value = categoryViewModel.getUiState().getValue();
                if (value instanceof ReadyState) {
                    readyState = (ReadyState) value;
                }
                // When the screen is not Ready, the dismissal is ignored.
                if (readyState != null) {
                    // The cleared state is built from the snapshot read above, not from the value
                    // read inside the loop.
                    ReadyState cleared = readyState.clearModalMessage();
                    m0_2 uiState;
                    Object current;
                    // Retry until the state is replaced atomically
                    do {
                        uiState = categoryViewModel.uiState;
                        current = uiState.getValue();
                    } while (!uiState.j(current, cleared));
                }
                return unit;
            }
            case 1: {
                // Same as variant 0, for snackbar messages.
                Intrinsics.checkNotNullParameter((SnackbarModalMessage) obj, "it");
                Object value2 = categoryViewModel.getUiState().getValue();
                if (value2 instanceof ReadyState) {
                    readyState = (ReadyState) value2;
                }
                if (readyState != null) {
                    ReadyState cleared = readyState.clearModalMessage();
                    m0_2 uiState;
                    Object current;
                    do {
                        uiState = categoryViewModel.uiState;
                        current = uiState.getValue();
                    } while (!uiState.j(current, cleared));
                }
                return unit;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                // Each download status is passed to ContentStatusCollector, which reduces it into
                // the screen state.
                kotlinx.coroutines.flow.Flow refreshFlow = c0_2.k((kotlinx.coroutines.channels.ReceiveChannel) categoryViewModel.downloadStatusRef.getValue());
                ContentStatusCollector contentStatusCollector = new ContentStatusCollector(categoryViewModel, null);
                kotlinx.coroutines.flow.Flow statusUpdates = kotlinx.coroutines.flow.FlowKt.onEach(refreshFlow, contentStatusCollector);
                categoryViewModel.getDispatchers().getClass();
                // All four pipelines below are started on this dispatcher and tied to the view
                // model.
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher = I_2.a;
                c0_2.u(c0_2.s(statusUpdates, ioDispatcher), b0_2.j(categoryViewModel));
                // Changes in the repository's content statuses are handled by ContentRefAction.
                U_2 contentStatuses = (U_2) ((ContentRepository2) ((kotlin.Lazy) categoryViewModel.contentRepositoryLazy).getValue()).contentStatuses.getValue();
                S_2 statusChanges = new S_2(contentStatuses, 1);
                FlowAdapter adaptedChanges = new FlowAdapter(statusChanges, 2);
                ContentRefAction contentRefAction = new ContentRefAction(categoryViewModel, null);
                kotlinx.coroutines.flow.Flow contentRefUpdates = kotlinx.coroutines.flow.FlowKt.onEach(adaptedChanges, contentRefAction);
                categoryViewModel.getDispatchers().getClass();
                c0_2.u(c0_2.s(contentRefUpdates, ioDispatcher), b0_2.j(categoryViewModel));
                // Language, content-update state, repository readiness and network status are
                // combined, and each combined value is handled by PlaybackState.
                LanguageStream languageFlow = ((LanguageRepository) categoryViewModel.getLanguageRepository()).getLanguageStream();
                ContentUpdateStateFlow contentUpdateFlow = ((ContentUpdateManager) categoryViewModel.getContentUpdateManager()).getUpdateStateFlow();
                V_2 readyValue = (V_2) ((ContentRepository4) categoryViewModel.getContentRepository()).readyState.getValue();
                kotlinx.coroutines.flow.Flow readyFlow = c0_2.o(new X_2(readyValue), 1);
                kotlinx.coroutines.flow.Flow combinedFlow = c0_2.j(c0_2.v(languageFlow, contentUpdateFlow, new FlowDelegate(readyFlow, 9), c0_2.o(v0.c_2.I(categoryViewModel.getNetworkStatus()), 1)));
                PlaybackState playbackState = new PlaybackState(categoryViewModel, null);
                kotlinx.coroutines.flow.Flow combinedUpdates = kotlinx.coroutines.flow.FlowKt.onEach(combinedFlow, playbackState);
                categoryViewModel.getDispatchers().getClass();
                c0_2.u(c0_2.s(combinedUpdates, ioDispatcher), b0_2.j(categoryViewModel));
                // Alert messages from the category flow are shown through CategoryModalObserver.
                kotlinx.coroutines.flow.Flow categoryFlow = categoryViewModel.getCategoryFlow();
                CategoryModalObserver categoryModalObserver = new CategoryModalObserver(categoryViewModel, null);
                kotlinx.coroutines.flow.Flow modalUpdates = kotlinx.coroutines.flow.FlowKt.onEach(categoryFlow, categoryModalObserver);
                categoryViewModel.getDispatchers().getClass();
                c0_2.u(c0_2.s(modalUpdates, ioDispatcher), b0_2.j(categoryViewModel));
                return unit;
            }
        }
    }
}
