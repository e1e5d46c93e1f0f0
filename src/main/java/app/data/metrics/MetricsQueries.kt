package app.data.metrics

import app.data.lesson.ContentEntityMetricDao

/** The key columns of the metric tables, in the order the metric key classes take them. */
object MetricsQueries {
    /** ElementMetricKey(elementId, languageCode, challengeType, rankingDatetime). */
    const val SELECT_ELEMENT_METRIC_KEYS = "select elementId, languageCode, challengeType, rankingDatetime from ElementMetric"

    /** ChallengeSessionMetricKey(entityType, entityId, languageCode, challengeSessionType, completedDatetime). */
    const val SELECT_CHALLENGE_SESSION_METRIC_KEYS =
        "select entityType, entityId, languageCode, challengeSessionType, completedDatetime from ChallengeSessionMetric"

    const val INSERT_ELEMENT_METRIC = "insert into ElementMetric(elementId, languageCode, challengeType, rankingDatetime, " +
        "rankingDuration, rankingChange, ranking) values (?, ?, ?, ?, ?, ?, ?)"

    const val INSERT_CHALLENGE_SESSION_METRIC = "insert into ChallengeSessionMetric(entityType, entityId, languageCode, " +
        "challengeSessionType, completedDatetime, duration, nbrCorrect, nbrIncorrect, nbrChallengesCompleted, " +
        "nbrChallengesViewed, nbrChallengesTotal) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
}

/** The key columns of ContentEntityMetric: ContentEntityMetricKey(entityType, entityId, languageCode). */
object ContentEntityMetricQueries {
    const val SELECT_CONTENT_ENTITY_METRIC_KEYS = ContentEntityMetricDao.SELECT_KEYS
}
