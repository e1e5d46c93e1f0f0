package app.signal;

import app.network.CellularMonitor;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Network-state flows of CellularMonitor. */
public final class SignalUtils {
    private SignalUtils() {
    }

    /** Every published network state, each distinct one once (CellularMonitor logs them). */
    public static Flow observeSignal(CellularMonitor monitor) {
        return FlowKt.distinctUntilChanged(monitor.getStateFlow());
    }
}
