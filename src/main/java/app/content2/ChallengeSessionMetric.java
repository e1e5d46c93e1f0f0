/*
 * Records one finished challenge session for an entity in a language: what was practised, when it
 * completed, how long it took, and the counts of correct, incorrect, completed, viewed and total
 * challenges. The Companion factory builds instances from a primitive id, while the constructor
 * also accepts a null id. equals and hashCode cover all twelve fields. compareTo ranks by identity
 * fields only, pulling each through a SortKey selector, so the counters never affect ordering.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeSessionMetric implements java.lang.Comparable {
    /**
     * Shared factory instance; its create method is static, so calls work the same through this
     * field or through the factory class name.
     */
    public static final app.content2.ChallengeSessionMetricFactory Companion = new app.content2.ChallengeSessionMetricFactory();

    /**
     * The constructor accepts a null id, and hashCode treats it as zero, so a metric without an id
     * can be hashed.
     */
    public final java.lang.Integer challengeSessionMetricId;

    public final challenge.ChallengeType challengeType;

    public final java.lang.String completedDatetime;

    public final java.lang.String entityId;

    public final org.jw.jwlanguage.data.model.publication.EntityType entityType;
    /**
     * Duration and the five counters are plain ints with no range checks; negative or inconsistent
     * values are stored as given.
     */
    public final int duration;

    public final java.lang.String languageCode;
    public final int nbrChallengesCompleted;
    public final int nbrChallengesTotal;
    public final int nbrCorrect;
    public final int nbrChallengesViewed;
    public final int nbrIncorrect;

    public ChallengeSessionMetric(java.lang.Integer challengeSessionMetricId, org.jw.jwlanguage.data.model.publication.EntityType entityType, java.lang.String entityId, java.lang.String languageCode, challenge.ChallengeType challengeType, java.lang.String completedDatetime, int duration, int nbrCorrect, int nbrIncorrect, int nbrChallengesCompleted, int nbrChallengesViewed, int nbrChallengesTotal) {
        // Every reference argument except the id is required; a null here throws before any
        // assignment.
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(completedDatetime, "completedDatetime");
        this.challengeSessionMetricId = challengeSessionMetricId;
        this.entityType = entityType;
        this.entityId = entityId;
        this.languageCode = languageCode;
        this.challengeType = challengeType;
        this.completedDatetime = completedDatetime;
        this.duration = duration;
        this.nbrCorrect = nbrCorrect;
        this.nbrIncorrect = nbrIncorrect;
        this.nbrChallengesCompleted = nbrChallengesCompleted;
        this.nbrChallengesViewed = nbrChallengesViewed;
        this.nbrChallengesTotal = nbrChallengesTotal;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof app.content2.ChallengeSessionMetric)) {
            return false;
        }
        app.content2.ChallengeSessionMetric challengeSessionMetric = (app.content2.ChallengeSessionMetric) obj;
        // Entity type and challenge type are matched by reference, while the strings and the id go
        // through areEqual, so two metrics with null ids and otherwise equal fields are equal.
        if (!Intrinsics.areEqual(this.challengeSessionMetricId, challengeSessionMetric.challengeSessionMetricId) || this.entityType != challengeSessionMetric.entityType || !Intrinsics.areEqual(this.entityId, challengeSessionMetric.entityId) || !Intrinsics.areEqual(this.languageCode, challengeSessionMetric.languageCode) || this.challengeType != challengeSessionMetric.challengeType || !Intrinsics.areEqual(this.completedDatetime, challengeSessionMetric.completedDatetime) || this.duration != challengeSessionMetric.duration || this.nbrCorrect != challengeSessionMetric.nbrCorrect || this.nbrIncorrect != challengeSessionMetric.nbrIncorrect || this.nbrChallengesCompleted != challengeSessionMetric.nbrChallengesCompleted || this.nbrChallengesViewed != challengeSessionMetric.nbrChallengesViewed || this.nbrChallengesTotal != challengeSessionMetric.nbrChallengesTotal) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null id contributes 0; for an id of 7 the running value starts at 7 * 31 = 217 before
        // the entity type hash is added.
        int idHash = (this.challengeSessionMetricId == null ? 0 : this.challengeSessionMetricId.hashCode()) * 31;
        int languageHash = (((((this.entityType.hashCode() + idHash) * 31) + this.entityId.hashCode()) * 31) + this.languageCode.hashCode()) * 31;
        int datetimeHash = (((this.challengeType.hashCode() + languageHash) * 31) + this.completedDatetime.hashCode()) * 31;
        // Integer.hashCode(int) returns the value itself, so each counter feeds in directly;
        // nbrChallengesTotal is added last without a trailing multiply.
        return java.lang.Integer.hashCode(this.nbrChallengesTotal) + ((((((((((datetimeHash) + Integer.hashCode(this.duration)) * 31) + Integer.hashCode(this.nbrCorrect)) * 31) + Integer.hashCode(this.nbrIncorrect)) * 31) + Integer.hashCode(this.nbrChallengesCompleted)) * 31) + Integer.hashCode(this.nbrChallengesViewed)) * 31;
    }

    @Override
    public final java.lang.String toString() {
        return "ChallengeSessionMetric(challengeSessionMetricId=" + this.challengeSessionMetricId + ", entityType=" + this.entityType + ", entityId=" + this.entityId + ", languageCode=" + this.languageCode + ", challengeType=" + this.challengeType + ", completedDatetime=" + this.completedDatetime + ", duration=" + this.duration + ", nbrCorrect=" + this.nbrCorrect + ", nbrIncorrect=" + this.nbrIncorrect + ", nbrChallengesCompleted=" + this.nbrChallengesCompleted + ", nbrChallengesViewed=" + this.nbrChallengesViewed + ", nbrChallengesTotal=" + this.nbrChallengesTotal + ")";
    }

    @Override // java.lang.Comparable
    public final int compareTo(java.lang.Object obj) {
        app.content2.ChallengeSessionMetric challengeSessionMetric = (app.content2.ChallengeSessionMetric) obj;
        Intrinsics.checkNotNullParameter(challengeSessionMetric, "other");
        // compareValuesBy applies the selectors left to right and returns the first nonzero
        // result: id, entity type, entity id, language code, challenge type, then completed
        // datetime. Nulls sort before non-null values, the two types follow their own natural
        // order, and the datetime follows the character order of its text; two metrics differing
        // only in duration or counters compare as 0.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, challengeSessionMetric, app.content2.SortKey.SORT_SESSION_METRIC_ID, app.content2.SortKey.SORT_SESSION_METRIC_ENTITY_TYPE, app.content2.SortKey.SORT_SESSION_METRIC_ENTITY_ID, app.content2.SortKey.SORT_SESSION_METRIC_LANGUAGE_CODE, app.content2.SortKey.SORT_SESSION_METRIC_CHALLENGE_TYPE, app.content2.SortKey.SORT_SESSION_METRIC_COMPLETED_DATETIME);
    }
}
