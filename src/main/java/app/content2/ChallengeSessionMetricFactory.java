/*
 * Builds a ChallengeSessionMetric from a primitive id, boxing it so that a metric made this way
 * always carries a non-null id.
 */
package app.content2;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeSessionMetricFactory {
    public static app.content2.ChallengeSessionMetric create(int challengeSessionMetricId, org.jw.jwlanguage.data.model.publication.EntityType entityType, java.lang.String entityId, java.lang.String languageCode, challenge.ChallengeType challengeType, java.lang.String completedDatetime, int duration, int nbrCorrect, int nbrIncorrect, int nbrChallengesCompleted, int nbrChallengesViewed, int nbrChallengesTotal) {
        // Only the three strings are checked here; a null entityType or challengeType still fails
        // inside the constructor called below.
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(completedDatetime, "completedDatetime");
        return new app.content2.ChallengeSessionMetric(java.lang.Integer.valueOf(challengeSessionMetricId), entityType, entityId, languageCode, challengeType, completedDatetime, duration, nbrCorrect, nbrIncorrect, nbrChallengesCompleted, nbrChallengesViewed, nbrChallengesTotal);
    }
}
