package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;

import app.deferred.MultiTaskLambda;
import app.util.AnalyticsTracker;

/**
 * Exposes the single value held by scopeLazy, which is built from MultiTaskLambda(2, this).
 */
public final class LazyHolder implements AnalyticsTracker {
   public final Lazy scopeLazy = LazyKt.lazy(new MultiTaskLambda(2, this));

   public final CoroutineScope getViewModel() {
      return (CoroutineScope)this.scopeLazy.getValue();
   }
}
