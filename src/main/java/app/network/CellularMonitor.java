package app.network;

import app.core.BuildConstants;
import app.core.LazyHolder;
import app.core.ViewModelState;
import app.signal.SignalUtils;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import g9.S_2;
import g9.U_2;
import g9.V_2;
import g9.X_2;
import g9.c0_2;
import g9.v_2;

import kotlin.LazyThreadSafetyMode;

public final class CellularMonitor implements CatalogService, sb.a_2 {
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
      // SYNCHRONIZED lazies are created at most once even if several threads read them first.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      this.scopeLazy = kotlin.LazyKt.lazy(mode, new DefaultsFactory(this, 3));
      this.repositoryLazy = kotlin.LazyKt.lazy(mode, new DefaultsFactory(this, 4));
      kotlin.Lazy contentLoaderLazy = kotlin.LazyKt.lazy(mode, new DefaultsFactory(this, 5));
      this.cmsLazy = kotlin.LazyKt.lazy(mode, new DefaultsFactory(this, 6));
      // The state flow comes from CONFIG_DEFAULTS: c0_2.b with 1, 0, DROP_OLDEST, 2.
      this.stateFlowLazy = kotlin.LazyKt.lazy(DefaultsFactory.CONFIG_DEFAULTS);
      this.signalFlowLazy = kotlin.LazyKt.lazy(new StateLambda(this, 1));
      kotlinx.coroutines.BuildersKt.runBlocking$default(null, new CellularSetup(this, null), 1, null);
      g9.g signalFlow = SignalUtils.observeSignal(this);
      NetworkCapabilitiesLogger logger = new NetworkCapabilitiesLogger(2, null);
      v_2 loggedFlow = new v_2(signalFlow, logger);
      kotlinx.coroutines.CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();
      // The lazies above must be assigned first, because getScope() reads scopeLazy. Logging runs
      // on the IO dispatcher.
      c0_2.u(c0_2.s(loggedFlow, io), this.getScope().getViewModel());
      // The download-state observer is registered only in the cellular language flavor.
      if (BuildConstants.FLAVOR_cellular_language) {
         V_2 downloadState = (V_2) ((ViewModelState) contentLoaderLazy.getValue()).downloadState.getValue();
         X_2 stateSource = new X_2(downloadState);
         Ta.Y_2 mappedState = new Ta.Y_2(stateSource, 1);
         SignalObserver observer = new SignalObserver(this, null);
         v_2 observedFlow = new v_2(mappedState, observer);
         c0_2.u(c0_2.s(observedFlow, io), this.getScope().getViewModel());
      }
   }

   public final U_2 getStateFlow() {
      return (U_2) this.stateFlowLazy.getValue();
   }

   public final LazyHolder getScope() {
      return (LazyHolder) ((kotlin.Lazy) this.scopeLazy).getValue();
   }

   @Override
   public final b0.k c() {
      return j.a_2.Q();
   }

   public final NetworkCapabilities2 getCurrentState() {
      return (NetworkCapabilities2) s7.n_2.a0(this.getStateFlow().a());
   }

   /**
    * States that differ only in signal strength or bandwidth are dropped by SignalStateComparator
    * before reaching collectors.
    */
   public final g9.g observeStateDelayed(long stableDurationMs) {
      U_2 stateFlow = this.getStateFlow();
      S_2 stateSnapshot = new S_2(stateFlow, 0);
      H.c_2 durationSource = new H.c_2(stableDurationMs, 2);
      e8.d_2 durationLambda = new e8.d_2(3, durationSource);
      g9.p_2 delayedFlow = new g9.p_2(durationLambda, stateSnapshot, null);
      P2.g firstStage = new P2.g(8, delayedFlow);
      P2.g secondStage = new P2.g(1, firstStage);
      return c0_2.m(SignalStateComparator.INSTANCE, secondStage);
   }
}
