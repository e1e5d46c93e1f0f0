package app.network;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The device's network state as NetworkMonitorCallback publishes it: signal strength (null below
 * API 29), the internet and not-metered capabilities, both bandwidths in Mbps, the transport flags
 * and whether the SIM is loaded.
 */
public final class NetworkCapabilities2 {
    /** Every flag false and no bandwidth: published when a network is lost. */
    public static final Lazy DISCONNECTED = LazyKt.lazy(DefaultsFactory.EMPTY_STATE);
    /** A simulated cellular-only state, for the FAKE_CELLULAR_ONLY debug setting. */
    public static final Lazy FAKE_CELLULAR = LazyKt.lazy(DefaultsFactory.RANDOM_STATE);

    public final Integer signalStrength;
    public final boolean hasInternet;
    public final boolean notMetered;
    public final float downstreamBandwidthMbps;
    public final float upstreamBandwidthMbps;
    public final boolean onWifi;
    public final boolean onCellular;
    public final boolean onEthernet;
    public final boolean simLoaded;
    /** Whether the device has internet access. */
    public final boolean connected;
    /** Whether the device has internet access (the same as connected), as SceneEventHandler reads it. */
    public final boolean isOnline;
    /**
     * Whether the app may use the network without asking the user: internet over a network that
     * does not cost the user (not metered, Wi-Fi or Ethernet).
     */
    public final boolean hasStealthyInternet;

    public NetworkCapabilities2(Integer signalStrength, boolean hasInternet, boolean notMetered, float downstreamBandwidthMbps,
            float upstreamBandwidthMbps, boolean onWifi, boolean onCellular, boolean onEthernet, boolean simLoaded) {
        this.signalStrength = signalStrength;
        this.hasInternet = hasInternet;
        this.notMetered = notMetered;
        this.downstreamBandwidthMbps = downstreamBandwidthMbps;
        this.upstreamBandwidthMbps = upstreamBandwidthMbps;
        this.onWifi = onWifi;
        this.onCellular = onCellular;
        this.onEthernet = onEthernet;
        this.simLoaded = simLoaded;
        this.connected = hasInternet;
        this.isOnline = hasInternet;
        this.hasStealthyInternet = hasInternet && (notMetered || onWifi || onEthernet);
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NetworkCapabilities2)) return false;
        NetworkCapabilities2 that = (NetworkCapabilities2) other;
        return java.util.Objects.equals(signalStrength, that.signalStrength) && hasInternet == that.hasInternet
                && notMetered == that.notMetered && Float.compare(downstreamBandwidthMbps, that.downstreamBandwidthMbps) == 0
                && Float.compare(upstreamBandwidthMbps, that.upstreamBandwidthMbps) == 0 && onWifi == that.onWifi
                && onCellular == that.onCellular && onEthernet == that.onEthernet && simLoaded == that.simLoaded;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(signalStrength, hasInternet, notMetered, downstreamBandwidthMbps, upstreamBandwidthMbps,
                onWifi, onCellular, onEthernet, simLoaded);
    }

    @Override
    public String toString() {
        return "NetworkCapabilities2(signalStrength=" + signalStrength + ", hasInternet=" + hasInternet + ", notMetered=" + notMetered
                + ", downstreamBandwidthMbps=" + downstreamBandwidthMbps + ", upstreamBandwidthMbps=" + upstreamBandwidthMbps
                + ", onWifi=" + onWifi + ", onCellular=" + onCellular + ", onEthernet=" + onEthernet + ", simLoaded=" + simLoaded + ")";
    }
}
