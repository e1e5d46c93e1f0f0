/*
 * Identifies a challenge session by entity type, entity id, language code, session type and
 * completion time, all held as required strings. equals, hashCode and compareTo work over the same
 * five fields in the same order. Unlike ChallengeSessionMetric, the entity type and session type
 * here are text, so they compare as strings.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeSessionMetricKey implements java.lang.Comparable {

    public final java.lang.String completedDatetime;

    public final java.lang.String challengeSessionType;

    public final java.lang.String entityId;

    public final java.lang.String entityType;

    public final java.lang.String languageCode;

    public ChallengeSessionMetricKey(java.lang.String entityType, java.lang.String entityId, java.lang.String languageCode, java.lang.String challengeSessionType, java.lang.String completedDatetime) {
        // A null for any of the five throws, which lets hashCode below call hashCode on each field
        // without null checks.
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(challengeSessionType, "challengeSessionType");
        Intrinsics.checkNotNullParameter(completedDatetime, "completedDatetime");
        this.entityType = entityType;
        this.entityId = entityId;
        this.languageCode = languageCode;
        this.challengeSessionType = challengeSessionType;
        this.completedDatetime = completedDatetime;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof app.content2.ChallengeSessionMetricKey)) {
            return false;
        }
        app.content2.ChallengeSessionMetricKey challengeSessionMetricKey = (app.content2.ChallengeSessionMetricKey) obj;
        if (!Intrinsics.areEqual(this.entityType, challengeSessionMetricKey.entityType) || !Intrinsics.areEqual(this.entityId, challengeSessionMetricKey.entityId) || !Intrinsics.areEqual(this.languageCode, challengeSessionMetricKey.languageCode) || !Intrinsics.areEqual(this.challengeSessionType, challengeSessionMetricKey.challengeSessionType) || !Intrinsics.areEqual(this.completedDatetime, challengeSessionMetricKey.completedDatetime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains the five string hashes with 31 in field order, adding the completion time last
        // without a final multiply.
        return this.completedDatetime.hashCode() + ((((((this.entityType.hashCode() * 31) + this.entityId.hashCode()) * 31) + this.languageCode.hashCode()) * 31) + this.challengeSessionType.hashCode()) * 31;
    }

    @Override
    public final java.lang.String toString() {
        return "ChallengeSessionMetricKey(entityType=" + this.entityType + ", entityId=" + this.entityId + ", languageCode=" + this.languageCode + ", challengeSessionType=" + this.challengeSessionType + ", completedDatetime=" + this.completedDatetime + ")";
    }

    @Override // java.lang.Comparable
    public final int compareTo(java.lang.Object obj) {
        app.content2.ChallengeSessionMetricKey challengeSessionMetricKey = (app.content2.ChallengeSessionMetricKey) obj;
        Intrinsics.checkNotNullParameter(challengeSessionMetricKey, "other");
        // Sorts by entity type, entity id, language code, session type, then completion time, each
        // by plain string order; since String comparison returns 0 only for equal strings and
        // these are the same fields equals uses, compareTo returns 0 exactly when equals is true.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, challengeSessionMetricKey, app.content2.SortKey.SORT_SESSION_METRIC_KEY_ENTITY_TYPE, app.content2.SortKey.SORT_SESSION_METRIC_KEY_ENTITY_ID, app.content2.SortKey.SORT_SESSION_METRIC_KEY_LANGUAGE_CODE, app.content2.SortKey.SORT_SESSION_METRIC_KEY_SESSION_TYPE, app.content2.SortKey.SORT_SESSION_METRIC_KEY_COMPLETED_DATETIME);
    }
}
