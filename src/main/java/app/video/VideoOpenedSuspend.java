/*
 * Coroutine body that records a VideoOpened analytics event at most once for each view model.
 * invoke builds a fresh copy through create and runs invokeSuspend directly with Unit. The body
 * has no suspension point, so it finishes within that call. The openedTracked flag on the shared
 * view model stops later runs from sending the event again.
 */
package app.video;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventType;
import app.analytics.AnalyticsProvider;
import app.analytics.AnalyticsTracker;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.MapsKt;

public final class VideoOpenedSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VideoViewModel viewModel;

   public VideoOpenedSuspend(VideoViewModel viewModel, Continuation continuation) {
         super(2, continuation);
         this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
         // Each call builds a new instance bound to the caller's continuation, so one instance is
         // never reused across runs.
         VideoOpenedSuspend coroutine = (VideoOpenedSuspend) this.create((CoroutineScope) scope, (Continuation) continuation);
         Unit unit = Unit.INSTANCE;
         coroutine.invokeSuspend(unit);
         return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
         return new VideoOpenedSuspend(this.viewModel, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows when the resumed result carries a failure.
      ResultKt.throwOnFailure(result);
      VideoViewModel model = this.viewModel;
      if (!model.openedTracked) {
            // The flag is set before tracking, so a later run skips the event even if tracking
            // throws.
            model.openedTracked = true;
            // The tracker comes from the lazy pageProgress field. It is created on first access,
            // and the casts throw if it holds another type.
            AnalyticsTracker tracker = (AnalyticsTracker) (AnalyticsProvider) ((Lazy) model.pageProgress).getValue();
            // Dereferences the tracker, so a null value fails here.
            tracker.getClass();
            String videoId = model.videoId;
            Intrinsics.checkNotNullParameter(videoId, "videoId");
            // The event carries one property, videoId, taken from the view model.
            AnalyticsEvent event = new AnalyticsEvent(
               AnalyticsEventType.VideoOpened, MapsKt.mapOf(new Pair("videoId", videoId)), 4
            );

            tracker.track(event);
      }

      return Unit.INSTANCE;
   }
}
