package app.actions;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.lifecycle.ViewModelKt;

import app.analytics.AnalyticsEventQueue;
import app.analytics.PageViewTimer;
import app.category.RunLoadContinuation;
import app.category.SceneViewModel;
import app.content3.LanguageRepository;
import app.downloads.LocalizedStringDictionary;
import app.elbenix.ContentUpdateManager;
import app.elbenix.InsufficientDiskSpaceAbort;
import app.messages.AlertModalMessage;
import app.messages.ConfirmationModalMessage;
import app.search2.SuggestedDocument;
import app.ui.HomeScreenCallbacks;
import app.ui.ReadyState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.jw.jwlanguage.data.model.AppStringKey;
import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;

/**
 * The app's one-argument lambdas of the merged action group: kind 1 opens the content of a
 * selected search suggestion, 2 puts the content update state into home's state (FlowCollectorLambda), 3 shows
 * home's no-space alert for an update (HomeScreenEventHandler), 16 sets a graphics layer's alpha, 20 starts a
 * SceneViewModel's state collection once its first load has completed.
 */
public final class UiActions extends Lambda implements Function1 {
    public static final int OPEN_SUGGESTION = 1;
    public static final int CONTENT_UPDATE_STATE = 2;
    public static final int NO_SPACE_FOR_UPDATE = 3;
    public static final int LAYER_ALPHA = 16;
    public static final int SCENE_LOADED = 20;

    public final int kind;
    public final Object target;

    public UiActions(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case OPEN_SUGGESTION: {
                // Only a suggested document carries content to open.
                SuggestedDocument item = (SuggestedDocument) arg;
                Function1 callback = (Function1) ((HomeScreenCallbacks) this.target).onNavigateToContent;
                ContentKey key = item.documentPairView.getContentKey();
                Intrinsics.checkNotNull(key);
                callback.invoke(key);
                return Unit.INSTANCE;
            }
            case CONTENT_UPDATE_STATE: {
                ReadyState state = (ReadyState) arg;
                ContentUpdateState updateState = (ContentUpdateState) this.target;
                // Mask 129023 replaces only contentUpdateState.
                ReadyState updated = ReadyState.copy(state, null, null, null, false, null, null, null,
                        false, false, false, updateState, false, false, false, false, null, 129023);
                // Updates waiting for the user ask to be installed. The state flow repeats no value, so a prompt
                // answered "Later" comes back only when the state has changed and returned.
                if (updateState == ContentUpdateState.UPDATES_READY_FOR_USER_TO_INSTALL) {
                    LocalizedStringDictionary strings = state.primaryLanguageLocalizedStrings;
                    return updated.withModalMessage(new ConfirmationModalMessage(strings.getLocalizedString(AppStringKey.UPDATE_AVAILABLE),
                            "ConfirmInstallContentUpdates", null, strings.getLocalizedString(AppStringKey.UPDATES_READY),
                            strings.getLocalizedString(AppStringKey.COMMON_UPDATE), strings.getLocalizedString(AppStringKey.COMMON_LATER)));
                }
                // An idle or failed update closes the modal; the other states keep it.
                boolean ended = updateState == ContentUpdateState.IDLE || updateState == ContentUpdateState.UPDATES_FAILED;
                return ended ? updated.clearModalMessage() : updated;
            }
            case NO_SPACE_FOR_UPDATE: {
                ReadyState state = (ReadyState) arg;
                LocalizedStringDictionary strings = state.primaryLanguageLocalizedStrings;
                // The "{0}" of the text takes the space the update needs, in MB.
                String message = strings.getLocalizedString(AppStringKey.NO_SPACE)
                        .replace("{0}", String.valueOf(((InsufficientDiskSpaceAbort) this.target).contentUpdateSizeMBs));
                return state.withModalMessage(new AlertModalMessage(message, message,
                        strings.getLocalizedString(AppStringKey.COMMON_ERROR), strings.getLocalizedString(AppStringKey.COMMON_OK)));
            }
            case LAYER_ALPHA: {
                // A null value leaves the layer as it is.
                Float value = (Float) this.target;
                if (value != null) {
                    ((GraphicsLayerScope) arg).setAlpha(value);
                }
                return Unit.INSTANCE;
            }
            case SCENE_LOADED: {
                SceneViewModel viewModel = (SceneViewModel) this.target;
                // Each emission of the language state or the content update state runs the load
                // continuation again, on the default dispatcher, in the view model's scope.
                Flow merged = FlowKt.merge(((LanguageRepository) viewModel.getLanguageRepository()).getLanguageStream(),
                        ((ContentUpdateManager) viewModel.getContentUpdateManager()).getUpdateStateFlow());
                Flow onEach = FlowKt.onEach(merged, new RunLoadContinuation(viewModel, null));
                FlowKt.launchIn(FlowKt.flowOn(onEach, Dispatchers.getDefault()), ViewModelKt.getViewModelScope(viewModel));
                // The page view is timed from here; time from an earlier view is not carried over.
                PageViewTimer timer = (PageViewTimer) ((AnalyticsEventQueue) viewModel.analyticsQueue.getValue())
                        .pageTimer.getValue();
                timer.startTime = System.currentTimeMillis();
                timer.duration = 0L;
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown UiActions kind " + this.kind);
        }
    }
}
