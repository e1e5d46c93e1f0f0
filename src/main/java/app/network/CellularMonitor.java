/*
 * Tracks the device's network state as NetworkCapabilities2 values held in a one-slot shared flow
 * that replays its latest value. Its dependencies come from Koin through lazily run
 * DefaultsFactory instances. The constructor blocks on the CellularSetup coroutine, then launches
 * IO-dispatched collectors in the view-model scope that log each signal update and, in one build
 * flavor, pass global settings values to SignalObserver. Readers either take the cached latest
 * state or observe a debounced stream that emits only when a connectivity flag changes.
 */
package app.network;

import app.core.BuildConstants;
import app.core.LazyHolder;
import app.core.ViewModelState;
import app.signal.SignalUtils;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.LazyThreadSafetyMode;

public final class CellularMonitor implements CatalogService, org.koin.core.component.KoinComponent {
   public Object pendingState;
   public final TelephonyManager telephonyManager;
   public final ConnectivityManager connectivityManager;
   public final Object scopeLazy;
   public final Object repositoryLazy;
   public final Object cmsLazy;
   public final kotlin.Lazy stateFlowLazy;
   public final kotlin.Lazy signalFlowLazy;

   public CellularMonitor(TelephonyManager telephonyManager, ConnectivityManager connectivityManager) {
      this.telephonyManager = telephonyManager;
      this.connectivityManager = connectivityManager;
      // SYNCHRONIZED makes each of these lazies run its factory at most once, even when first read
      // from several threads.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      this.scopeLazy = kotlin.LazyKt.lazy(mode, new DefaultsFactory(this, 3));
      this.repositoryLazy = kotlin.LazyKt.lazy(mode, new DefaultsFactory(this, 4));
      // Kept as a local because only the constructor reads it, in the flavor branch below.
      kotlin.Lazy contentLoaderLazy = kotlin.LazyKt.lazy(mode, new DefaultsFactory(this, 5));
      this.cmsLazy = kotlin.LazyKt.lazy(mode, new DefaultsFactory(this, 6));
      // The state flow comes from CONFIG_DEFAULTS: MutableSharedFlow(1, 0, DROP_OLDEST).
      this.stateFlowLazy = kotlin.LazyKt.lazy(DefaultsFactory.CONFIG_DEFAULTS);
      // StateLambda kind 1 builds a NetworkMonitorCallback bound to this monitor.
      this.signalFlowLazy = kotlin.LazyKt.lazy(new StateLambda(this, 1));
      try {
         // Blocks the constructing thread until CellularSetup finishes.
         kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new CellularSetup(this, null));
      } catch (InterruptedException e) {
         // Catching cleared the interrupt flag, so it is set again for later code on this thread,
         // and construction continues.
         Thread.currentThread().interrupt();
      }
      Flow signalFlow = SignalUtils.observeSignal(this);
      NetworkCapabilitiesLogger logger = new NetworkCapabilitiesLogger(2, null);
      Flow loggedFlow = FlowKt.onEach(signalFlow, logger);
      kotlinx.coroutines.CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();
      // flowOn moves the upstream work to the IO dispatcher, and launchIn ties the collection's
      // lifetime to the view-model scope from LazyHolder.
      FlowKt.launchIn(FlowKt.flowOn(loggedFlow, io), this.getScope().getViewModel());
      // Only when BuildConfig.FLAVOR is "cellular_language": each value of the global settings
      // state flow is passed to SignalObserver.
      if ("cellular_language".equals(org.jw.jwlanguage.BuildConfig.FLAVOR)) {
         MutableStateFlow downloadState = (MutableStateFlow) ((ViewModelState) contentLoaderLazy.getValue()).globalSettingsFlow.getValue();
         StateFlow stateSource = FlowKt.asStateFlow(downloadState);
         SignalObserver observer = new SignalObserver(this, null);
         Flow observedFlow = FlowKt.onEach(stateSource, observer);
         FlowKt.launchIn(FlowKt.flowOn(observedFlow, io), this.getScope().getViewModel());
      }
   }

   public final MutableSharedFlow getStateFlow() {
      return (MutableSharedFlow) this.stateFlowLazy.getValue();
   }

   public final LazyHolder getScope() {
      return (LazyHolder) ((kotlin.Lazy) this.scopeLazy).getValue();
   }

   @Override
   public final org.koin.core.Koin getKoin() {
      return org.koin.core.context.GlobalContext.INSTANCE.get();
   }

   public final NetworkCapabilities2 getCurrentState() {
      // Throws NoSuchElementException if nothing has been emitted yet, because the replay cache is
      // then empty. Otherwise, with a replay of 1, it holds just the newest state.
      return (NetworkCapabilities2) kotlin.collections.CollectionsKt.last(this.getStateFlow().getReplayCache());
   }

   /**
    * For example, with stableDurationMs of 500, a Wi-Fi state followed 200 ms later by a cellular
    * state emits only the cellular one. A later state that differs only in bandwidth or signal
    * strength is then dropped by SignalStateComparator.
    */
   public final Flow observeStateDelayed(long stableDurationMs) {
      MutableSharedFlow stateFlow = this.getStateFlow();
      // A state is passed on once it has stayed unchanged for stableDurationMs.
      Flow delayedFlow = FlowKt.debounce(stateFlow, stableDurationMs);
      return FlowKt.distinctUntilChanged(delayedFlow, SignalStateComparator.INSTANCE);
   }
}
