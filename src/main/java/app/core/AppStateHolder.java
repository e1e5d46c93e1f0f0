package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

// Holds the app's urgency state
public final class AppStateHolder implements StringBase, sb.a_2 {
    public final Object serviceLocator = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyProvider(this, 20));

    public final Lazy scope = LazyKt.lazy(StateInitializers.URGENCY_STATE);

    public final g9.b0_2 stateFlow;

    public AppStateHolder() {
        g9.b0_2 flow = g9.c0_2.b(0, 0, null, 7);
        // Initialize with None state
        flow.p(UiUrgency.None);
        stateFlow = flow;
        // Both scope and serviceLocator are read in this constructor, so their initialisers run
        // while the holder is being built.
        MutableStateFlow state = (MutableStateFlow) scope.getValue();
        // The 2 with SECONDS passes a two-second duration into the stream that feeds
        // AutoResetAction.
        g9.i_2 stateChanges = g9.c0_2.l(state, d9.B_2.D(e6.b_2.S(2, X8.c_2.SECONDS)));
        AutoResetAction action = new AutoResetAction(this, null);
        g9.v_2 onEach = new g9.v_2(stateChanges, action);
        // Process state changes in the service locator's scope
        g9.c0_2.u(g9.c0_2.s(onEach, d9.I_2.b), ((LazyHolder) ((Lazy) serviceLocator).getValue()).getViewModel());
    }

    public final g9.i_2 asFlow() {
        return g9.c0_2.j(new g9.W_2(stateFlow));
    }

    @Override
    public final b0.k c() {
        return j.a_2.Q();
    }
}
