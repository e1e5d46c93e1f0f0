/*
 * Coroutine body that reports a grammar session to analytics. It reads the elapsed seconds from
 * the view model's timer and stores them in selectionState. It then sends a GrammarSession event
 * whose properties hold that duration, the sentence control count and the play count, each as a
 * string. The body has no suspension point, so invoke runs it to completion and returns Unit.
 */
package app.grammar;
import kotlin.coroutines.Continuation;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventType;
import app.analytics.AnalyticsTracker;
import app.analytics.PageViewTimer;
import app.analytics2.GrammarSessionAnalytics;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class GrammarAnalyticsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

   public final GrammarViewModel2 viewModel;

   public GrammarAnalyticsContinuation(GrammarViewModel2 viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      // Each call builds a fresh instance with the given completion and runs its body at once.
      GrammarAnalyticsContinuation continuation = (GrammarAnalyticsContinuation) create((CoroutineScope) object, (Continuation) object2);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object object, Continuation completion) {
      return new GrammarAnalyticsContinuation(viewModel, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before any analytics work.
      ResultKt.throwOnFailure(result);
      GrammarViewModel2 viewModel = this.viewModel;
      long duration = viewModel.getTimer().getDurationSeconds();
      GrammarSessionAnalytics grammarSessionAnalyticsModel = viewModel.selectionState;
      // Writing the duration into the shared selectionState keeps it with that object's counters
      // for later readers.
      grammarSessionAnalyticsModel.duration = duration;
      AnalyticsTracker analyticsTracker = (AnalyticsTracker) viewModel.getProgress();
      Intrinsics.checkNotNullParameter(grammarSessionAnalyticsModel, "grammarSessionAnalyticsModel");
      // Read back from the model, so the event carries the stored value; for 75 seconds it sends
      // "75".
      duration = grammarSessionAnalyticsModel.duration;
      int controlCount = grammarSessionAnalyticsModel.nbrSentenceControls;
      int nbrPlays = grammarSessionAnalyticsModel.nbrPlays;
      Map properties = MapsKt.mapOf(
         new Pair("duration", String.valueOf(duration)), new Pair("nbrControls", String.valueOf(controlCount)), new Pair("nbrOfPlays", String.valueOf(nbrPlays)));
      // The event type and the string map go to the tracker that getProgress returns.
      analyticsTracker.track(new AnalyticsEvent(AnalyticsEventType.GrammarSession, properties, 4));
      return Unit.INSTANCE;
   }
}
