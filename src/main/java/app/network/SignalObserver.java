/*
 * Re-reads the active network's capabilities through the ConnectivityManager held by the
 * CellularMonitor and passes them to the monitor's lazily created NetworkMonitorCallback, which
 * builds and publishes the new state; any failure is logged instead of thrown.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

/**
 * Runs on each change of the global settings (cellular flavor only): reads the active network
 * again through the monitor's NetworkMonitorCallback, so that a change of the FAKE_CELLULAR_ONLY
 * setting is published at once.
 */
public final class SignalObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared source of both the ConnectivityManager and the callback; every copy made by create
     * carries the same monitor.
     */
    public final CellularMonitor monitor;

    public SignalObserver(CellularMonitor monitor, Continuation completion) {
        super(2, completion);
        this.monitor = monitor;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The settings value is ignored; only the monitor is needed to re-read the network.
        return new SignalObserver(this.monitor, completion);
    }

    @Override
    public final Object invoke(Object settings, Object completion) {
        // The body has no suspension point, so each call runs to completion and yields Unit.
        return ((SignalObserver) create(settings, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ConnectivityManager connectivityManager = this.monitor.connectivityManager;
        try {
            Network network = connectivityManager.getActiveNetwork();
            // With no default network, getActiveNetwork returns null; nothing is looked up or
            // published then, and the last published state stays.
            NetworkCapabilities capabilities = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
            if (capabilities != null) {
                ((NetworkMonitorCallback) this.monitor.signalFlowLazy.getValue()).onCapabilitiesChanged(network, capabilities);
            }
        } catch (Exception e) {
            // Swallowing the exception keeps the settings collection alive after a failed read.
            Timber.e(e);
        }
        return Unit.INSTANCE;
    }
}
