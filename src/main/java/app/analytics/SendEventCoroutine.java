/*
 * Runs as a coroutine that sends one AnalyticsEvent to every provider in the tracker's
 * supportedTypes. For each provider it reads the event's lazy bundle, gets FirebaseAnalytics from
 * the injected Constants, and logs the bundle under the event name. An exception inside one
 * provider's send is logged with Timber and the loop moves on. When a build flag is set, it then
 * publishes the event's debug text on the tracker's currentVideo.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.AnalyticsProvider;
import app.core.BuildConstants;
import app.core.Constants;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.challenge.ChallengeEvent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;

public final class SendEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsTracker eventHost;
    public final AnalyticsEvent event;


    public SendEventCoroutine(AnalyticsTracker analyticsTracker, AnalyticsEvent analyticsEvent, Continuation continuation) {
        super(2, continuation);
        this.eventHost = analyticsTracker;
        this.event = analyticsEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh coroutine for the given continuation and runs its body
        // directly, returning Unit.
        SendEventCoroutine coroutine = (SendEventCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendEventCoroutine(this.eventHost, this.event, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failed result.
        kotlin.ResultKt.throwOnFailure(obj);
        AnalyticsTracker analyticsTracker = this.eventHost;
        Iterator it = ((Iterable) analyticsTracker.supportedTypes).iterator();
        while (it.hasNext()) {
            OverlayHolder overlayHolder = (OverlayHolder) it.next();
            AnalyticsEvent analyticsEvent = this.event;
            ((FirebaseAnalyticsProvider) overlayHolder).getClass();
            try {
                // The first bundle read also computes the common attributes, so a failing
                // repository lookup is caught and logged here.
                Bundle bundle = (Bundle) analyticsEvent.bundle.getValue();
                FirebaseAnalytics firebaseAnalytics = ((AnalyticsProvider) (Constants) ((kotlin.Lazy) ((FirebaseAnalyticsProvider) overlayHolder).analyticsProvider).getValue()).getAnalytics();
                String eventName = analyticsEvent.eventType.eventName;
                firebaseAnalytics.logEvent(eventName, bundle);
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
            }
        }
        boolean debugMode = BuildConstants.blankLiteralCheck;
        AnalyticsEvent analyticsEvent2 = this.event;
        // Only with the flag set does the tracker receive a ChallengeEvent wrapping the event's
        // toString text, after all providers were tried.
        if (debugMode) {
            ChallengeEvent value = new ChallengeEvent(analyticsEvent2.toString());
            analyticsTracker.currentVideo.setValue(value);
        }
        return Unit.INSTANCE;
    }
}
