/*
 * Hands out the FirebaseAnalytics instance for the Context that Koin provides.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsProvider implements Constants {
   /**
    * Resolves Context through Koin on every call, so Koin must already be started with a Context
    * definition.
    */
   public final FirebaseAnalytics getAnalytics() {
      // FirebaseAnalytics keeps one shared instance for the application's context.
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance((Context) KoinJavaComponent.get(Context.class));
      // Throws NullPointerException rather than passing null on.
      Intrinsics.checkNotNull(analytics);
      return analytics;
   }
}
