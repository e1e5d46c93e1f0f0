/*
 * Translates ConnectivityManager callbacks into NetworkCapabilities2 values and publishes each one
 * by launching a StatePublisher coroutine in the monitor's view-model scope. A capabilities change
 * builds a new state from the transports, capabilities, bandwidth and SIM state. A lost network
 * publishes the shared DISCONNECTED value, and availability and link-property changes are ignored.
 * In the cellular_language flavor, a setting can replace every capabilities change with the
 * FAKE_CELLULAR state.
 */
package app.network;

import app.content3.ServiceRegistry;
import app.core.BuildConstants;
import app.core.ViewModelState;
import org.jw.jwlanguage.data.model.user.AppSettingType;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;


public final class NetworkMonitorCallback extends ConnectivityManager.NetworkCallback {
   public final CellularMonitor monitor;

   public NetworkMonitorCallback(CellularMonitor monitor) {
      super();
      this.monitor = monitor;
   }

   /**
    * Returns without waiting; StatePublisher runs in the monitor's scope.
    */
   public final void publishState(NetworkCapabilities2 state) {
      CellularMonitor monitor = this.monitor;
      kotlinx.coroutines.BuildersKt.launch(monitor.getScope().getViewModel(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StatePublisher(monitor, state, null));
   }

   @Override
   public final void onAvailable(Network network) {
   }

   @Override
   public final void onCapabilitiesChanged(Network network, NetworkCapabilities newNetworkCapabilities) {
      boolean cellularFlavor = "cellular_language".equals(org.jw.jwlanguage.BuildConfig.FLAVOR);
      checkFakeCellular: {
         if (cellularFlavor) {
            ViewModelState settings = (ViewModelState) org.koin.java.KoinJavaComponent.get(app.core.ContentLoader.class);
            if (cellularFlavor) {
               // a debug setting replaces the real capabilities with a simulated cellular-only state
               try {
                  // Only a setting value of exactly 1 enables the fake state. Any other value, or
                  // an exception while reading it, falls through to the real capabilities.
                  if (settings.getIntSetting(AppSettingType.FAKE_CELLULAR_ONLY) != 1) {
                     break checkFakeCellular;
                  }
               } catch (Exception e) {
                  break checkFakeCellular;
               }
               this.publishState((NetworkCapabilities2) NetworkCapabilities2.FAKE_CELLULAR.getValue());
               return;
            }
         }
      }

      TelephonyManager telephonyManager = this.monitor.telephonyManager;
      // NetworkCapabilities.getSignalStrength exists only from Android 10 (API 29), so older
      // devices report null.
      Integer signalStrength = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Integer.valueOf(newNetworkCapabilities.getSignalStrength()) : null;
      // The SIM state comes from the monitor's TelephonyManager at callback time, not from the
      // capabilities.
      boolean simLoaded = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
      boolean hasInternet = newNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      boolean notMetered = newNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
      // Kbps divided by 1024: a downstream link of 2048 Kbps becomes 2.0.
      float downBwMbps = newNetworkCapabilities.getLinkDownstreamBandwidthKbps() / 1024.0F;
      float upBwMbps = newNetworkCapabilities.getLinkUpstreamBandwidthKbps() / 1024.0F;
      // Each transport is checked separately, so more than one of these flags can be true.
      boolean onWifi = newNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
      boolean onCellular = newNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
      boolean onEthernet = newNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
      this.publishState(new NetworkCapabilities2(signalStrength, hasInternet, notMetered, downBwMbps, upBwMbps, onWifi, onCellular, onEthernet, simLoaded));
   }

   @Override
   public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
   }

   @Override
   public final void onLost(Network lostNetwork) {
      // The same shared DISCONNECTED value is published whichever network was lost; lostNetwork is
      // not read.
      this.publishState((NetworkCapabilities2) NetworkCapabilities2.DISCONNECTED.getValue());
   }
}
