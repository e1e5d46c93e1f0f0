/*
 * Moves flashcard rankings from the legacy LegacyRanking table in the user database into
 * ElementMetric records. doWork calls migrateRankings, which first reads every legacy row through
 * getLegacyRankings. It then skips HARD rows, turns each remaining row into a score, and keeps one
 * ranking per element and target language, the one with the highest score. It inserts one
 * FLASHCARD metric per kept ranking and only then drops the legacy table. The lock from
 * LockFactory and the URT_FLASHCARD_RANKINGS_MIGRATED preference are handed to the base class
 * through the overridden properties.
 */
package org.jw.jwlanguage.task.unrepeatable

import android.database.Cursor
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.locks.ReentrantLock
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.database.DatabaseUtil
import org.jw.jwlanguage.data.model.publication.ElementMetric
import org.jw.jwlanguage.data.model.publication.RankingScore
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.task.lock.LockFactory
import org.jw.jwlanguage.util.JWLExceptionUtils
import org.jw.jwlanguage.util.JWLLogger

/**
 * The constructor is private, so instances come only from create in the companion object.
 */
class MigrateFlashcardRankingsTask private constructor() : AbstractUnrepeatableTask() {

    override fun requiresInternet(): Boolean {
        return false
    }

    override fun requiresManifest(): Boolean {
        return false
    }

    override val reentrantLock: ReentrantLock get() {
        return LockFactory.getLockForFlashcardRankingMigration()
    }

    override val userPreference: UserPreference get() {
        return UserPreference.URT_FLASHCARD_RANKINGS_MIGRATED
    }

    /**
     * Returns true only when migrateRankings reports success. Any exception is logged and turns
     * into false, so the duration is logged only on success.
     */
    override fun doWork(): Boolean {
        val startTime = System.currentTimeMillis()
        try {
            if (migrateRankings()) {
                JWLLogger.logInfo("Task duration: " + (System.currentTimeMillis() - startTime) + "[ms]")
                return true
            }
        } catch (throwable: Exception) {
            JWLLogger.logException(throwable)
        }

        return false
    }

    private fun migrateRankings() : Boolean {

        return try {

            val startTime = System.currentTimeMillis()

            // Only the values 1 and 3 are given meaning here. Any other stored value, 2 or
            // anything unexpected, falls into the non-EASY branch below.
            val legacyHard = 1
            val legacyEasy = 3

            val originalLegacyRankings : List<LegacyRanking> = getLegacyRankings()
            // Entries are unique by ElementLanguageKey.compareTo, which ignores
            // primaryLanguageCode and inverse. Forward and inverse rankings for the same element
            // and target language therefore merge into one entry.
            val relevantLegacyRankings = ConcurrentSkipListMap<ElementLanguageKey, LegacyRanking>() // Ensures one and only one ranking per ElementLanguageKey

            // Bin down the list to one ranking per ElementLanguageKey
            for (legacyRanking in originalLegacyRankings) {
                // For each LegacyRanking, calculate the new relevant RankingScore

                val logger = StringBuilder("Evaluating LegacyRanking: " + legacyRanking + "...")

                if (legacyRanking.legacyRankingValue == legacyHard) {
                    logger .append("\n\tIgnored because the legacy ranking value is HARD")
                    JWLLogger.logInfo(logger.toString())
                    continue
                }

                // For example, a stored 3 gives 0.5 and a stored 2 gives -0.5. A stored 1 never
                // reaches this line.
                val newScore = if (legacyRanking.legacyRankingValue == legacyEasy)
                    0.5f
                else
                    -0.5f

                logger.append("\n\tThe legacy ranking '" + legacyRanking.legacyRankingValue + "' translates to a new score of '" + newScore + "'")

                // Use the highest ranking value for each ElementLanguageKey
                val existingLegacyRanking = relevantLegacyRankings.get(legacyRanking.getElementLanguageKey())
                // With no entry yet, existingScore is UNDEFINED (-1000), so the max below always
                // picks newScore. For example, a first row scoring -0.5 is stored as -0.5, and a
                // later row for the same key scoring 0.5 raises it to 0.5.
                val existingScore = existingLegacyRanking?.let { existingLegacyRanking.newRankingValue } ?: LegacyRanking.UNDEFINED
                // The larger of the two scores goes through RankingScore.coerceIntoRange before it
                // is stored.
                val adjustedNewScore = RankingScore.coerceIntoRange(Math.max(existingScore, newScore))
                logger.append("\n\tThe current highest score for this item is now '" + adjustedNewScore + "'")

                // The map holds the LegacyRanking object itself, so changing its field updates the
                // entry without another put.
                existingLegacyRanking?.let {
                    //
                    // An existing LegacyRanking is present for this legacyRanking, so just adjust
                    // its value in the Dictionary map
                    //
                    existingLegacyRanking.newRankingValue = adjustedNewScore
                } ?: run {
                    //
                    // This is the first ( and probably only ) LegacyRanking for this item.  Update the
                    // new value and insert the updated LegacyRanking into the Dictionary map, for
                    // safe keeping.
                    //
                    legacyRanking.newRankingValue = adjustedNewScore
                    relevantLegacyRankings.put(legacyRanking.getElementLanguageKey(), legacyRanking)
                }

                JWLLogger.logInfo(logger.toString())
            }

            JWLLogger.logInfo("Found ${relevantLegacyRankings.size} relevant LegacyRankings")

            // Values come out in key order: elementId first, then languageCode.
            for(legacyRanking in relevantLegacyRankings.values) {
                // The element id and target language come from the merged ranking. The same
                // adjusted score is passed for both of the last two arguments.
                val duenessMetric : ElementMetric = ElementMetric.create(
                    legacyRanking.elementId,
                    legacyRanking.targetLanguageCode,
                    ChallengeType.FLASHCARD,
                    0,
                    legacyRanking.newRankingValue,
                    legacyRanking.newRankingValue)

                // Each metric is inserted one at a time. If an insert throws, the catch below
                // returns false before the drop runs, so the legacy table is kept.
                DataManagerFactory.metricsManager.insertElementMetric(duenessMetric)

                JWLLogger.logInfo("Inserted new metric: $duenessMetric")
            }

            // Drop the table after migration.
            DataManagerFactory.databaseManager.executeSqlScript(
                DataManagerFactory.databaseManager.userDatabase, "drop table if exists ${LegacyRanking.TABLE_NAME};", true)

            // This check is only logged. The method still returns true when the table remains.
            val tableExists = DataManagerFactory.databaseManager.tableExists(DataManagerFactory.databaseManager.userDatabase, LegacyRanking.TABLE_NAME)

            JWLLogger.logInfo("${LegacyRanking.TABLE_NAME} ${if (tableExists) "still exists" else "was dropped"}")

            val stopTime = System.currentTimeMillis()

            JWLLogger.logInfo("Took: " + (stopTime - startTime) + "[ms] to migrate " + relevantLegacyRankings.size + " rankings")

            true
        }
        catch (throwable : Exception) {
            JWLLogger.logException(throwable)
            false
        }
    }

    /**
     * Each row is read by column position in the order id, elementId, primaryLanguageCode,
     * targetLanguageCode, inverse, value. So the layout of "select *" must match that order.
     */
    private fun getLegacyRankings() : List<LegacyRanking> {

        val logger = StringBuilder("Looking for LegacyRanking records to migrate...")
        val items: MutableList<LegacyRanking> = ArrayList()

        var cursor: Cursor? = null
        try {
            val data = DataManagerFactory.databaseManager.userDatabase
            cursor = data.rawQuery("select * from ${LegacyRanking.TABLE_NAME}", null)

            while (cursor!!.moveToNext()) {
                var columnIndex = 0
                val id = cursor.getInt(columnIndex++)
                val elementId = cursor.getString(columnIndex++)
                val primaryLanguageCode = cursor.getString(columnIndex++)
                val targetLanguageCode = cursor.getString(columnIndex++)
                // Only the stored integer 1 counts as inverse; every other value reads as false.
                val inverse = cursor.getInt(columnIndex++) == 1
                val legacyRankingValue = cursor.getInt(columnIndex)

                // newRankingValue starts at UNDEFINED and is set later by migrateRankings.
                val legacyRanking = LegacyRanking(id, elementId, primaryLanguageCode, targetLanguageCode, inverse, legacyRankingValue, LegacyRanking.UNDEFINED)
                items.add(legacyRanking)
                logger.append("\n\tFound LegacyRanking: " + legacyRanking)
            }

            logger.append("\n\tFound " + items.size + " LegacyRankings")
        } catch (ex: Exception) {
            // A failure while reading rows is rethrown so the legacy table is kept; a failed
            // query still returns the empty list.
            JWLExceptionUtils.handle(ex)
            if (cursor != null) {
                throw ex
            }
        } finally {
            // Runs on success and on rethrow alike, so the cursor is always closed and the
            // gathered log is always written.
            DatabaseUtil.closeCursor(cursor)
            JWLLogger.logInfo(logger.toString())
        }

        return items
    }

    /**
     * Holds one legacy row, with the score computed from it. newRankingValue is a var because
     * migrateRankings updates it in place while merging.
     */
    private data class LegacyRanking(
        val legacyRankingId : Int,
        val elementId : String,
        val primaryLanguageCode : String,
        val targetLanguageCode : String,
        val inverse : Boolean,
        val legacyRankingValue : Int,
        var newRankingValue : Float) : java.lang.Comparable<LegacyRanking> {

        override fun compareTo(other: LegacyRanking): Int
        {
            return compareValuesBy(this, other,
                { it.legacyRankingId },
                { it.elementId },
                { it.primaryLanguageCode },
                { it.targetLanguageCode },
                { it.inverse },
                { it.legacyRankingValue },
                { it.newRankingValue })
        }

        fun getElementLanguageKey() : ElementLanguageKey
        {
            return ElementLanguageKey(this.elementId, this.targetLanguageCode)
        }

        companion object {
            const val TABLE_NAME = "LegacyRanking"
            /**
             * Lies below every score the migration produces, whose lowest is -0.5, so the first
             * real score always replaces it under max.
             */
            const val UNDEFINED = -1000.0f
        }
    }

    /**
     * Identifies a ranking slot by element and target language. The primary language is not part
     * of it.
     */
    private data class ElementLanguageKey(
        val elementId : String,
        val languageCode : String) : java.lang.Comparable<ElementLanguageKey>
    {
        /**
         * Orders by elementId, then languageCode. A result of 0 is what makes two rankings share
         * one entry in the skip-list map.
         */
        override fun compareTo(other: ElementLanguageKey): Int
        {
            return compareValuesBy(this, other,
                { it.elementId },
                { it.languageCode })
        }
    }

    companion object {
        /**
         * Returns a fresh task each call; no instance is cached.
         */
        fun create(): MigrateFlashcardRankingsTask {
            return MigrateFlashcardRankingsTask()
        }
    }
}
