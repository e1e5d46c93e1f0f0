/*
 * Holds one run of challenges under a shared config, tracks which challenge is current, and
 * reports the run when it is recorded. setCurrentChallenge restarts the chosen challenge's
 * page-view timer and marks it viewed. recordChallenge can store that timer's duration, then
 * rebuilds sessionAnalytics from each challenge's own analytics through refreshAnalytics. From
 * that snapshot it stores a ChallengeSessionMetric row and tracks an analytics event.
 * nextChallenge and isComplete read only the completion state and sort order of the challenge
 * list, and the session is written to a Parcel field by field in a fixed order.
 */
package challenge;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;
import org.koin.java.KoinJavaComponent;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;
import kotlin.Lazy;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventType;
import app.analytics.AnalyticsProvider;
import app.analytics.AnalyticsTracker;
import app.analytics.PageViewTimer;
import app.content2.ChallengeSessionMetric;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.deck.Deck;
import app.metrics.MetricsStoreImpl;
import app.content3.EventBus;
import app.parcel.ParcelCreator;
import app.content3.ServiceRegistry;
import app.analytics2.ChallengeSessionAnalytics;

public final class ChallengeSession implements Comparable, Parcelable {
    public static final Parcelable.Creator<ChallengeSession> CREATOR = new ParcelCreator(11);
    public final UUID id;
    public final ChallengeSessionConfig challengeSessionConfig;
    /**
     * Raw list whose elements are cast to Challenge wherever they are read; its order is the order
     * that nextChallenge scans and writeToParcel writes.
     */
    public final ArrayList challenges;
    /**
     * Nullable, and written to the parcel behind a 0/1 presence flag; setCurrentChallenge also
     * resets the timer and viewed flag when it sets this field.
     */
    public Challenge currentChallenge;
    /**
     * Nullable until refreshAnalytics runs, unless the constructor was given a value;
     * recordChallenge rebuilds it on every call.
     */
    public ChallengeSessionAnalytics sessionAnalytics;
    /**
     * Lazy handle from Koin's inject, resolved only when recordChallenge tracks an event.
     */
    public final Object analyticsService;

    public ChallengeSession(UUID id, ChallengeSessionConfig challengeSessionConfig, ArrayList challenges, Challenge currentChallenge, ChallengeSessionAnalytics sessionAnalytics) {
        super();
        this.id = id;
        this.challengeSessionConfig = challengeSessionConfig;
        this.challenges = challenges;
        this.currentChallenge = currentChallenge;
        this.sessionAnalytics = sessionAnalytics;
        this.analyticsService = KoinJavaComponent.inject(AnalyticsProvider.class);
    }

    @Override
    public final int compareTo(Object other) {
        // Throws ClassCastException if other is not a ChallengeSession; the second selector is
        // consulted only when the first compares equal.
        ChallengeSession session = (ChallengeSession)other;
        return ComparisonsKt.compareValuesBy(this, session, PropertySelector2.SESSION_CONFIG, PropertySelector2.SESSION_CHALLENGE_COUNT);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof ChallengeSession)) {
            return false;
        }

        // All five fields must match. challenges is compared with its own equals, so it must be
        // non-null, while the nullable fields go through the null-safe areEqual.
        ChallengeSession session = (ChallengeSession)other;
        if(!Intrinsics.areEqual(this.id, session.id)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.challengeSessionConfig, session.challengeSessionConfig)) {
            return false;
        }

        if(!this.challenges.equals(session.challenges)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.currentChallenge, session.currentChallenge)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.sessionAnalytics, session.sessionAnalytics)) {
            return false;
        }

        return true;
    }

    public final ChallengeType getChallengeType() {
        // Shortcut into the config's content; refreshAnalytics uses it to label the rebuilt
        // session analytics.
        return this.challengeSessionConfig.challengeContent.challengeType;
    }

    @Override
    public final int hashCode() {
        // Folds the same five fields that equals uses, with multiplier 31, so equal sessions hash
        // alike; a null currentChallenge or sessionAnalytics adds 0.
        return (((this.challengeSessionConfig.hashCode() + this.id.hashCode() * 0x1F) * 0x1F + this.challenges.hashCode()) * 0x1F + (this.currentChallenge == null ? 0 : this.currentChallenge.hashCode())) * 0x1F + (this.sessionAnalytics == null ? 0 : this.sessionAnalytics.hashCode());
    }

    // Returns the first unfinished challenge, or else the first one placed after the given challenge.
    public final Challenge nextChallenge(Challenge challenge) {
        if(this.challenges.isEmpty()) {
            return null;
        }

        // The given challenge plays no part here: any unfinished challenge wins, even one placed
        // before it.
        for(Object item : this.challenges) {
            if(!((Challenge)item).isCompleted()) {
                return (Challenge)item;
            }
        }

        // Reached only when every challenge is completed. For example, with completed sort orders
        // 1, 2 and 3, an input at 2 gives 3 and an input at 3 gives null. The argument is
        // dereferenced only in this loop.
        for(Object item : this.challenges) {
            if(((Challenge)item).sortOrder > challenge.sortOrder) {
                return (Challenge)item;
            }
        }

        return null;
    }

    /**
     * True when every challenge is completed, and also true for an empty list.
     */
    public final boolean isComplete() {
        if(!this.challenges.isEmpty()) {
            for(Object item : this.challenges) {
                if(!((Challenge)item).isCompleted()) {
                    return false;
                }
            }
        }

        return true;
    }

    public final void recordChallenge(boolean completePageViewTimer, Challenge challenge) {
        if(completePageViewTimer) {
            // Copies the timer's seconds into the challenge's own analytics before the session
            // totals are rebuilt from them.
            challenge.challengeAnalytics.duration = challenge.pageViewTimer.getDurationSeconds();
        }

        // Rebuilding first means both the stored metric and the tracked event see this call's
        // update.
        this.refreshAnalytics();
        ChallengeSessionAnalytics currentAnalytics = this.sessionAnalytics;
        // Labeled block: each break skips the database insert but still falls through to event
        // tracking below.
        metricUpload: {
            // Nothing is stored until at least one challenge is completed.
            if(currentAnalytics != null && currentAnalytics.completedCount >= 1) {
                ChallengeSessionConfig config = this.challengeSessionConfig;
                ChallengeContent challengeContent = config.challengeContent;
                long duration = currentAnalytics.duration;
                ChallengeSessionMetric metric;
                // Collection content with a deck is keyed through that deck rather than through
                // the content's own entity id.
                if(challengeContent.entityType == EntityType.COLLECTION && challengeContent.deckId != null) {
                    Integer deckId = config.challengeContent.deckId;
                    if(deckId == null) {
                        break metricUpload;
                    }

                    // The deck is looked up through the EventBus from Koin. A missing deck or a
                    // null createdDate skips the upload, and createdDate is the value the metric
                    // carries as its entity id.
                    EventBus deckRepository = (EventBus) KoinJavaComponent.get(EventBus.class);
                    Deck deck = deckRepository.getDeck(deckId);
                    String deckEntityId = deck != null ? deck.createdDate : null;
                    if(deckEntityId == null) {
                        break metricUpload;
                    }

                    // Narrowing cast; the long duration is truncated to an int for the metric.
                    int durationValue = (int)duration;
                    String languageCode = config.challengeContent.languageCode;
                    ChallengeType challengeType = config.challengeContent.challengeType;
                    Integer id = 0;
                    // Formats the current local time as a fourteen-digit stamp running from year
                    // to second; Locale.US keeps the digits ASCII whatever the device locale.
                    String completedDatetime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
                    metric = new ChallengeSessionMetric(id, EntityType.COLLECTION, deckEntityId, languageCode, challengeType, completedDatetime, durationValue, currentAnalytics.nbrCorrectResponses, currentAnalytics.nbrIncorrectResponses, currentAnalytics.completedCount, currentAnalytics.viewedCount, currentAnalytics.challengeCount);
                }
                else {
                    String entityId = config.challengeContent.entityId;
                    // A null entity id, or one rejected by StringsKt.isBlank, skips the upload.
                    if(entityId == null || StringsKt.isBlank(entityId)) {
                        break metricUpload;
                    }

                    int durationValue = (int)duration;
                    EntityType entityType = config.challengeContent.entityType;
                    String contentEntityId = config.challengeContent.entityId;
                    String languageCode = config.challengeContent.languageCode;
                    ChallengeType challengeType = config.challengeContent.challengeType;
                    Integer id = 0;
                    String completedDatetime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
                    metric = new ChallengeSessionMetric(id, entityType, contentEntityId, languageCode, challengeType, completedDatetime, durationValue, currentAnalytics.nbrCorrectResponses, currentAnalytics.nbrIncorrectResponses, currentAnalytics.completedCount, currentAnalytics.viewedCount, currentAnalytics.challengeCount);
                }

                // A failed upload is passed to Timber.Forest.e and does not stop the event below from
                // being tracked.
                try {
                    MetricsStoreImpl.challengeSessionMetricsDatabase().insertChallengeSessionMetrics(Collections.singletonList(metric));
                }
                catch(Exception e) {
                    Timber.Forest.e(e);
                }
            }
        }

        // Re-read after the block. It still holds what refreshAnalytics set, so the event is
        // tracked even when the metric was skipped or failed.
        currentAnalytics = this.sessionAnalytics;
        if(currentAnalytics != null) {
            // Resolving the lazy injection here yields the provider, which is used as an
            // AnalyticsTracker.
            AnalyticsTracker tracker = (AnalyticsTracker)(AnalyticsProvider)((Lazy)this.analyticsService).getValue();
            AnalyticsEventType eventType = AnalyticsEventType.ChallengeSession;
            // All seven values are sent as strings.
            Map map = MapsKt.mapOf(new Pair[]{new Pair("challengeType", currentAnalytics.challengeType.key), new Pair("nbrChallengesCompleted", String.valueOf(currentAnalytics.completedCount)), new Pair("nbrChallengesViewed", String.valueOf(currentAnalytics.viewedCount)), new Pair("nbrChallengesTotal", String.valueOf(currentAnalytics.challengeCount)), new Pair("duration", String.valueOf(currentAnalytics.duration)), new Pair("nbrResponsesCorrect", String.valueOf(currentAnalytics.nbrCorrectResponses)), new Pair("nbrResponsesIncorrect", String.valueOf(currentAnalytics.nbrIncorrectResponses))});
            tracker.track(new AnalyticsEvent(eventType, map, 4));
        }
    }

    public final void refreshAnalytics() {
        ChallengeType challengeType = this.getChallengeType();
        // Replaces sessionAnalytics with a new object built from the challenge type and each
        // challenge's analytics, in list order.
        Iterable source = this.challenges;
        // Presized to the source's size when it is a Collection, otherwise to 10.
        ArrayList challengeAnalytics = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for(Challenge item : (Iterable<Challenge>)source) {
            challengeAnalytics.add(item.challengeAnalytics);
        }

        this.sessionAnalytics = new ChallengeSessionAnalytics(challengeType, challengeAnalytics);
    }

    @Override
    public final String toString() {
        return "ChallengeSession(id=" + this.id + ", challengeSessionConfig=" + this.challengeSessionConfig + ", challenges=" + this.challenges + ", currentChallenge=" + this.currentChallenge + ", sessionAnalytics=" + this.sessionAnalytics + ')';
    }

    public final void setCurrentChallenge(Challenge currentChallenge) {
        // Restarts the challenge's timer from now with no accumulated duration and marks it viewed
        // before the challenge becomes current.
        PageViewTimer timer = currentChallenge.pageViewTimer;
        timer.startTime = System.currentTimeMillis();
        timer.duration = 0L;
        currentChallenge.challengeAnalytics.viewed = true;
        this.currentChallenge = currentChallenge;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // A count precedes the challenges and a 0/1 flag precedes each nullable field; whatever
        // reads the parcel must consume them in this same order.
        out.writeSerializable(this.id);
        this.challengeSessionConfig.writeToParcel(out, flags);
        ArrayList challenges = this.challenges;
        out.writeInt(challenges.size());
        for(Challenge item : (ArrayList<Challenge>)challenges) {
            item.writeToParcel(out, flags);
        }

        Challenge current = this.currentChallenge;
        if(current == null) {
            out.writeInt(0);
        }
        else {
            out.writeInt(1);
            current.writeToParcel(out, flags);
        }

        ChallengeSessionAnalytics currentAnalytics = this.sessionAnalytics;
        if(currentAnalytics == null) {
            out.writeInt(0);
            return;
        }

        out.writeInt(1);
        currentAnalytics.writeToParcel(out, flags);
    }
}
