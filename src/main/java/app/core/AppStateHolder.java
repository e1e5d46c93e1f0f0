package app.core;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

// Holds the app's urgency state
public final class AppStateHolder implements StringBase, KoinComponent {
    public final Object serviceLocator = KoinJavaComponent.inject(LazyHolder.class);

    public final Lazy scope = LazyKt.lazy(() -> StateFlowKt.MutableStateFlow(UiUrgency.None));

    public final MutableSharedFlow stateFlow;

    public AppStateHolder() {
        MutableSharedFlow flow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        // Initialize with None state
        flow.tryEmit(UiUrgency.None);
        stateFlow = flow;
        // Both scope and serviceLocator are read in this constructor, so their initialisers run
        // while the holder is being built.
        MutableStateFlow state = (MutableStateFlow) scope.getValue();
        // The state is debounced by two seconds (2000 ms) before it feeds
        // MemoryTrimPublisher.
        Flow stateChanges = FlowKt.debounce(state, 2000L);
        MemoryTrimPublisher action = new MemoryTrimPublisher(this);
        Flow onEach = FlowKt.onEach(stateChanges, action);
        // Process state changes in the service locator's scope
        FlowKt.launchIn(FlowKt.flowOn(onEach, Dispatchers.getIO()), ((LazyHolder) ((Lazy) serviceLocator).getValue()).getViewModel());
    }

    /** The current memory urgency (UiUrgency.None until a trim level is reported). */
    public final kotlinx.coroutines.flow.StateFlow getStateFlow() {
        return (kotlinx.coroutines.flow.StateFlow) scope.getValue();
    }

    public final Flow asFlow() {
        return FlowKt.conflate(FlowKt.asSharedFlow(stateFlow));
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
