package app.core;

import app.deferred.MultiTaskLambda;
import app.util.AnalyticsTracker;

/**
 * Exposes the single value held by scopeLazy, which is built from MultiTaskLambda(2, this).
 */
public final class LazyHolder implements AnalyticsTracker {
   public final r7.p_2 scopeLazy = r7.a_2.d(new MultiTaskLambda(2, this));

   public final d9.z_2 getViewModel() {
      return (d9.z_2)this.scopeLazy.getValue();
   }
}
