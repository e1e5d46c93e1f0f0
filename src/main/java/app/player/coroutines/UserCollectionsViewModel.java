/*
 * Owns the user-collections screen state and starts two background pipelines when it is
 * constructed, with uiState starting as LoadingState. One pipeline merges the flashcard
 * repository's flow, the session's language stream and the player controller's update flow, and
 * runs MainDispatchCoroutine for this view model on each emission from any of them. The other
 * feeds each value of buildStateFlow to a MessageCollector. Both collect on Dispatchers.Default
 * within the view model scope, so they stop when that scope is cancelled.
 */
package app.player.coroutines;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineDispatcher;
import org.koin.java.KoinJavaComponent;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.StateFlowKt;
import app.elbenix.ContentUpdateManager;
import app.content.uninstall.ExtensionHolder;
import app.content3.EventBus;
import app.content3.FlashcardRepository;
import app.content3.LanguageRepository;
import app.dispatch.ActionDispatcher;
import kotlinx.coroutines.flow.StateFlow;

public final class UserCollectionsViewModel extends ExtensionHolder {
    public final Lazy lazyState;
    /**
     * Koin's inject returns a Lazy, held here as Object and cast back where read; the constructor
     * reads it at once.
     */
    public final Object lazyEventBus = KoinJavaComponent.inject(EventBus.class);
    /**
     * The loader checks for LoadingState to choose between building a fresh ReadyState and copying
     * the current one.
     */
    public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(LoadingState.INSTANCE);

    public UserCollectionsViewModel() {
        // Assigned before either pipeline starts, since collectors launched below call getState.
        this.lazyState = LazyKt.lazy(new ActionDispatcher(21, this));

        MutableStateFlow observableState = ((FlashcardRepository) ((EventBus) ((Lazy) this.lazyEventBus).getValue())).flashcardFlow;

        // merge emits from all three sources as they arrive, in no fixed order between them.
        Flow combined = FlowKt.merge(new Flow[]{FlowKt.asStateFlow(observableState), ((LanguageRepository) getSession()).getLanguageStream(), ((ContentUpdateManager) getPlayerController()).getUpdateStateFlow()});
        // The emitted value is ignored; each emission only triggers the coroutine for this view
        // model.
        Function2 coroutine = (value, continuation) -> MainDispatchCoroutineKt.MainDispatchCoroutine(this, (Continuation) continuation);

        Flow transform = FlowKt.onEach(combined, coroutine);
        getDownloads().getClass();
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();

        // flowOn moves upstream collection to Default, and launchIn starts collecting in the view
        // model scope.
        FlowKt.launchIn(FlowKt.flowOn(transform, dispatcher), ViewModelKt.getViewModelScope(this));

        Flow validatedFlow = buildStateFlow();
        MessageCollector messageCollector = new MessageCollector(this, null);
        // The collector given here is a template; each value goes through its invoke, which
        // creates a fresh collector holding that value.
        Flow validatedTransform = FlowKt.onEach(validatedFlow, messageCollector);

        getDownloads().getClass();
        FlowKt.launchIn(FlowKt.flowOn(validatedTransform, dispatcher), ViewModelKt.getViewModelScope(this));
    }

    /**
     * The first call builds the StateFlow through the dispatcher; later calls return the same one.
     */
    public final StateFlow getState() {
        return (StateFlow) this.lazyState.getValue();
    }
}
