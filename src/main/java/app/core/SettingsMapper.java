/*
 * RxJava mapping function that reduces a NetworkCapabilities2 to its hasStealthyInternet field.
 */
package app.core;

import app.network.NetworkCapabilities2;

public final class SettingsMapper implements io.reactivex.rxjava3.functions.Function {
   /**
    * Holds no state, so one shared instance serves every stream.
    */
   public static final SettingsMapper INSTANCE = new SettingsMapper();

   @Override
   public final Object apply(Object value) {
      // Input of any other type throws ClassCastException.
      NetworkCapabilities2 it = (NetworkCapabilities2)value;
      return it.hasStealthyInternet;
   }
}
