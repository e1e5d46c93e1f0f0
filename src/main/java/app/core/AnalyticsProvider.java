package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsProvider implements Constants {
   public final FirebaseAnalytics getAnalytics() {
      // Lazily creates the shared analytics instance under the holder's lock.
      if (f6.a_2.a == null) {
         synchronized (f6.a_2.b) {
            // This second null check stops two threads that both passed the first check from each
            // creating an instance.
            if (f6.a_2.a == null) {
               e6.f_2 app = e6.f_2.c();
               app.a();
               f6.a_2.a = FirebaseAnalytics.getInstance(app.a);
            }
         }
      }

      FirebaseAnalytics analytics = f6.a_2.a;
      Intrinsics.checkNotNull(analytics);
      return analytics;
   }
}
