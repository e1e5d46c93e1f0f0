package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import app.util.AnalyticsTracker;

/**
 * Exposes the single value held by scopeLazy: a scope on a fresh Job and the background dispatcher
 * (branch 2 of MultiTaskLambda).
 */
public final class LazyHolder implements AnalyticsTracker {
   public final Lazy scopeLazy = LazyKt.lazy(() -> CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getDefault())));

   // The dispatchers that view models read through this holder (InjectedViewModel.getDispatchers).
   public final CoroutineDispatcher getIo() { return Dispatchers.getIO(); }
   public final CoroutineDispatcher getDefault() { return Dispatchers.getDefault(); }

   public final CoroutineScope getViewModel() {
      return (CoroutineScope)this.scopeLazy.getValue();
   }
}
