package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

/**
 * CellularMonitor's start-up block, run with runBlocking from its constructor: publishes the state
 * of the network active now, so that getCurrentState() has a value from the start
 * (DISCONNECTED when there is none or it can't be read), then registers the monitor's
 * NetworkMonitorCallback for the default network, which publishes every later change.
 */
public final class CellularSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CellularMonitor monitor;

    public CellularSetup(CellularMonitor monitor, Continuation completion) {
        super(2, completion);
        this.monitor = monitor;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CellularSetup(this.monitor, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CellularSetup) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CellularMonitor monitor = this.monitor;
        ConnectivityManager connectivityManager = monitor.connectivityManager;
        NetworkCapabilities2 state = (NetworkCapabilities2) NetworkCapabilities2.DISCONNECTED.getValue();
        try {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
            if (capabilities != null) {
                // The same reading as NetworkMonitorCallback.onCapabilitiesChanged.
                state = new NetworkCapabilities2(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Integer.valueOf(capabilities.getSignalStrength()) : null,
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                        capabilities.getLinkDownstreamBandwidthKbps() / 1024.0F,
                        capabilities.getLinkUpstreamBandwidthKbps() / 1024.0F,
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR),
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET),
                        monitor.telephonyManager != null && monitor.telephonyManager.getSimState() == android.telephony.TelephonyManager.SIM_STATE_READY);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        // The flow keeps one value and drops the oldest, so tryEmit never fails.
        monitor.getStateFlow().tryEmit(state);
        try {
            connectivityManager.registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback) monitor.signalFlowLazy.getValue());
        } catch (Exception e) {
            Timber.e(e);
        }
        return Unit.INSTANCE;
    }
}
