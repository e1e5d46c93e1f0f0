package app.network;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class SignalStateComparator extends Lambda implements Function2 {
   /**
    * Stateless, so one shared instance serves every caller.
    */
   public static final SignalStateComparator INSTANCE = new SignalStateComparator(2);

   public SignalStateComparator(int arity) {
      super(arity);
   }

   // states count as equal when all connectivity flags match; signal strength and bandwidth are ignored
   @Override
   public final Object invoke(Object oldValue, Object newValue) {
      // Both arguments must be NetworkCapabilities2; anything else fails the cast.
      NetworkCapabilities2 oldState = (NetworkCapabilities2) oldValue;
      NetworkCapabilities2 newState = (NetworkCapabilities2) newValue;
      // observeStateDelayed passes this to FlowKt.distinctUntilChanged.
      return oldState.hasInternet == newState.hasInternet && oldState.notMetered == newState.notMetered && oldState.onWifi == newState.onWifi && oldState.onCellular == newState.onCellular && oldState.onEthernet == newState.onEthernet && oldState.simLoaded == newState.simLoaded;
   }
}
