/*
 * A coroutine body that checks whether the server host from the repository answers within
 * timeoutMs, and returns true or false. It times the attempt and logs the elapsed milliseconds.
 * When the host does not answer and reportUnreachable is set, it sends a CmsUnreachable analytics
 * event naming the host. invoke goes through create, which copies the three fields into a fresh
 * instance before invokeSuspend runs.
 */
package app.network;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventType;
import app.analytics.AnalyticsTracker;
import app.core.LanguageSettingsMigrator;

import kotlin.jvm.functions.Function2;

import java.net.InetAddress;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CmsPingTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CellularMonitor owner;
   public final long timeoutMs;
   public final boolean reportUnreachable;

   public CmsPingTask(CellularMonitor owner, long timeoutMs, boolean reportUnreachable, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.timeoutMs = timeoutMs;
      this.reportUnreachable = reportUnreachable;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CmsPingTask) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      return new CmsPingTask(this.owner, this.timeoutMs, this.reportUnreachable, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      CellularMonitor monitor = this.owner;
      String host = ((LanguageSettingsMigrator) ((kotlin.Lazy) monitor.repositoryLazy).getValue()).getServerHost();
      // The long timeout is narrowed to int for isReachable; values outside int range wrap.
      int timeout = (int) this.timeoutMs;
      long startNanos = System.nanoTime();
      boolean reachable = false;

      try {
         // Any throwable, such as from an unknown host name, leaves reachable false and is handled
         // like no reply.
         reachable = InetAddress.getByName(host).isReachable(timeout);
      } catch (Throwable e) {
      }

      // Converts nanoseconds to milliseconds and rounds to the nearest whole number: 12,600,000 ns
      // gives 12.6, which rounds to 13.
      double elapsedMs = Math.rint((System.nanoTime() - startNanos) / 1E06);
      if (reachable) {
         timber.log.Timber.Forest.d("Took " + (int) elapsedMs + "[ms] to ping CMS");
      } else {
         timber.log.Timber.Forest logger = timber.log.Timber.Forest;
         int elapsedInt = (int) elapsedMs;
         logger.w("Failed to ping CMS (" + host + ") after " + elapsedInt + "[ms] with a timeout of " + timeout + "[ms]");
         if (this.reportUnreachable) {
            AnalyticsTracker tracker = (AnalyticsTracker) ((kotlin.Lazy) monitor.cmsLazy).getValue();
            AnalyticsEventType eventType = AnalyticsEventType.CmsUnreachable;
            // The host is fetched from the repository again rather than reusing host.
            String downloadHost = ((LanguageSettingsMigrator) ((kotlin.Lazy) monitor.repositoryLazy).getValue()).getServerHost();
            Map params = kotlin.collections.MapsKt.mapOf(new Pair("downloadHost", downloadHost));
            tracker.track(new AnalyticsEvent(eventType, params, 4));
         }
      }

      // Boxed to Boolean as the coroutine's result.
      return reachable;
   }
}
