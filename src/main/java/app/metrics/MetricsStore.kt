/*
 * Writes learner metrics to the user database. MetricsStoreImpl hands out one writer per metric
 * table, each over the database that a fresh ContentEntityMetricDao opens. The element and
 * challenge-session writers run one positional INSERT per metric inside a single transaction, so a
 * batch is stored whole or not at all. The content-entity writer leaves batching to the dao's
 * insertAll.
 */
package app.metrics

import android.database.sqlite.SQLiteDatabase
import app.content2.ChallengeSessionMetric
import app.content2.ElementMetric
import app.data.lesson.ContentEntityMetricDao
import app.data.metrics.MetricsQueries
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric

/** The learner's metrics (element rankings, challenge sessions, content use) in the user database. */
interface MetricsStore

object MetricsStoreImpl : MetricsStore {
    /** The user database, where the metric tables are (as ContentEntityMetricDao opens it). */
    private fun userDatabase(): SQLiteDatabase = ContentEntityMetricDao(null, true, 0).database

    /**
     * JvmStatic lets Java call this as MetricsStoreImpl.elementMetricsDatabase() without INSTANCE.
     * Each call builds a new writer and a new dao.
     */
    @JvmStatic
    fun elementMetricsDatabase() = ElementMetricsDatabase(userDatabase())

    @JvmStatic
    fun challengeSessionMetricsDatabase() = ChallengeSessionMetricsDatabase(userDatabase())

    @JvmStatic
    fun contentEntityMetricsDatabase() = ContentEntityMetricsDatabase(userDatabase())
}

/** Writes all rows in one transaction; a failing row aborts the batch. */
private fun SQLiteDatabase.inTransaction(block: SQLiteDatabase.() -> Unit) {
    beginTransaction()
    try {
        block()
        // This line is reached only if block returns normally. endTransaction then commits; if
        // block threw, it rolls back every row. An empty list commits nothing.
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

class ElementMetricsDatabase(val db: SQLiteDatabase) {
    fun insertElementMetrics(metrics: List<ElementMetric>) = db.inTransaction {
        for (metric in metrics) {
            // Arguments bind by position, so this array must follow the placeholder order of
            // INSERT_ELEMENT_METRIC. The challenge type is stored as its key.
            execSQL(
                MetricsQueries.INSERT_ELEMENT_METRIC,
                arrayOf<Any?>(metric.elementId, metric.languageCode, metric.challengeType.key, metric.rankingDatetime,
                    metric.rankingDuration, metric.rankingChange, metric.ranking)
            )
        }
    }
}

class ChallengeSessionMetricsDatabase(val db: SQLiteDatabase) {
    fun insertChallengeSessionMetrics(metrics: List<ChallengeSessionMetric>) = db.inTransaction {
        for (metric in metrics) {
            // Eleven values bind by position: the entity type is written as its naturalKey and the
            // challenge type as its key.
            execSQL(
                MetricsQueries.INSERT_CHALLENGE_SESSION_METRIC,
                arrayOf<Any?>(metric.entityType.naturalKey, metric.entityId, metric.languageCode, metric.challengeType.key,
                    metric.completedDatetime, metric.duration, metric.nbrCorrect, metric.nbrIncorrect,
                    metric.nbrChallengesCompleted, metric.nbrChallengesViewed, metric.nbrChallengesTotal)
            )
        }
    }
}

class ContentEntityMetricsDatabase(val db: SQLiteDatabase) {
    fun insertContentEntityMetrics(metrics: List<ContentEntityMetric>) =
        ContentEntityMetricDao(db, true, 0).insertAll(metrics)
}
