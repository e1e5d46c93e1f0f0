/*
 * Collects element-played events into a per-queue list, and flushQueue hands the whole queue to
 * phrase-grouping reporting on a background dispatcher. enqueue checks the one-shot ExoPlayer
 * first: an event is dropped only when the player's current media id equals the event's element id
 * and the player is playing or buffering. The LazyHolder, AnalyticsProvider and ExoPlayer are Koin
 * inject() lazies, resolved on first getValue. The page timer and the list are lazies built by
 * DependencyProvider factories.
 */
package app.analytics;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.analytics2.ElementPlayedAnalytics;

import app.core.LazyHolder;

public final class AnalyticsEventQueue {
    public static final AnalyticsEventQueueFactory Companion = new AnalyticsEventQueueFactory();

    public final String name;
    public final AnalyticsContentType sink;
    public final SuspendLambda block;

    public final Object scope;
    public final Object tracker;
    public final Object player;
    public final kotlin.Lazy pageTimer;
    public final kotlin.Lazy queuedEvents;

    public AnalyticsEventQueue(String name, AnalyticsContentType sink, Function1 block) {
        this.name = name;
        this.sink = sink;
        // The cast requires the passed Function1 to be a SuspendLambda; any other implementation
        // throws ClassCastException here.
        this.block = (SuspendLambda) block;
        scope = org.koin.java.KoinJavaComponent.inject(LazyHolder.class);
        tracker = org.koin.java.KoinJavaComponent.inject(AnalyticsProvider.class);
        // The named qualifier picks the ExoPlayer bound as "ExoPlayerOneShotPlayer" instead of an
        // unqualified ExoPlayer binding.
        player = org.koin.java.KoinJavaComponent.inject(androidx.media3.exoplayer.ExoPlayer.class, org.koin.core.qualifier.QualifierKt.named("ExoPlayerOneShotPlayer"));
        pageTimer = kotlin.LazyKt.lazy(DependencyProvider.PAGE_TIMER_FACTORY);
        // ARRAY_LIST_FACTORY builds a new ArrayList on each call, so each queue gets its own list,
        // created on first read.
        queuedEvents = kotlin.LazyKt.lazy(DependencyProvider.ARRAY_LIST_FACTORY);
    }

    public final void enqueue(ElementPlayedAnalytics event) {
        Intrinsics.checkNotNullParameter(event, "event");
        androidx.media3.common.MediaItem currentItem = ((androidx.media3.exoplayer.ExoPlayer) ((Lazy) player).getValue()).getCurrentMediaItem();
        // Example: an event for element "a" is dropped while the player holds "a" and is playing
        // or buffering. The same event is added while "a" is paused or ended, or while the player
        // holds "b" or no item at all.
        String id = currentItem != null ? currentItem.mediaId : null;
        // Skip the event only while the player is still busy with the same element
        if (!Intrinsics.areEqual(id, event.elementId) || (!((androidx.media3.exoplayer.ExoPlayer) ((Lazy) player).getValue()).isPlaying() && ((androidx.media3.exoplayer.ExoPlayer) ((Lazy) player).getValue()).getPlaybackState() != androidx.media3.common.Player.STATE_BUFFERING)) {
            ((List) queuedEvents.getValue()).add(event);
        }
    }

    public final Object flushQueue(SuspendLambda suspendLambda) {
        ((LazyHolder) ((Lazy) scope).getValue()).getClass();
        // Runs reportPhraseGrouping with this queue on Dispatchers.getDefault(); the lambda
        // ignores the scope it receives.
        Object withContext = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getDefault(), (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (scope, continuation) -> PhraseGroupingReporterKt.reportPhraseGrouping(this, continuation), suspendLambda);
        // The suspension marker is passed up so the caller suspends; otherwise the work finished
        // without suspending and Unit is returned.
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }
}
