package org.jw.jwlanguage.task.unrepeatable

import java.util.concurrent.locks.ReentrantLock
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.database.DatabaseUtil
import org.jw.jwlanguage.data.database.user.table.FlashcardDeckPropertyTableAttribute
import org.jw.jwlanguage.data.model.user.DeckPropertyKey
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.task.lock.LockFactory
import timber.log.Timber

/**
 * This class is responsible for deleting obsolete deck properties.
 */

@ExperimentalSerializationApi
class DeleteObsoleteDeckPropertiesTask private constructor() : AbstractUnrepeatableTask() {

    /**
     * Determines if an internet connection is required for the task to be executed completely.
     * @return [false], the task does not need an internet connection
     */
    override fun requiresInternet(): Boolean {
        return false
    }

    /**
     * Determines if the task is allowed to start the operation on its own.
     * @return [false], the task does not need a manifest
     */
    override fun requiresManifest(): Boolean {
        return false
    }

    /**
     * The lock via which the task synchronizes against other threads.
     * @return [LockFactory.getLockForDeleteObsoleteDeckProperties]
     */
    override val reentrantLock: ReentrantLock
        get() = LockFactory.getLockForDeleteObsoleteDeckProperties()

    /**
     * Returns the user preference that references the task.
     * @return [UserPreference.URT_OBSOLETE_DECK_PROPERTIES_DELETED]
     */
    override val userPreference: UserPreference
        get() = UserPreference.URT_OBSOLETE_DECK_PROPERTIES_DELETED

    /**
     * Deletes obsolete deck properties from the user database.
     * @return [true] if the deletion ran without an error, [false] otherwise
     */
    override fun doWork(): Boolean {
        val now = System.currentTimeMillis()
        // Errors are caught and turned into false, so call() never sees an exception from this
        // task. It stores NEW and the deletion is retried on a later call.
        return try {
            // Delete every property except AUDIO_LESSON_LAST_CARD_ID
            val whereClause = DatabaseUtil.createWhereNotInClauseForStrings(
                FlashcardDeckPropertyTableAttribute.COLUMN_PROPERTY_KEY.attributeValue,
                listOf(DeckPropertyKey.AUDIO_LESSON_LAST_CARD_ID.naturalKey)
            )

            // These arguments must stay in step with the list given to the NOT IN clause above,
            // one entry per kept key. For example, a deck with AUDIO_LESSON_LAST_CARD_ID and two
            // other properties loses the two others.
            val whereArgs = arrayOf(
                DeckPropertyKey.AUDIO_LESSON_LAST_CARD_ID.naturalKey
            )
            // The row count returned by delete is used only for the log line. Zero deleted rows
            // still counts as success.
            val numberOfDeletedRows = DataManagerFactory.databaseManager.userDatabase
                .delete(FlashcardDeckPropertyTableAttribute.TABLE.attributeValue, whereClause, whereArgs)
            Timber.i("Took ${System.currentTimeMillis() - now}[ms] to delete $numberOfDeletedRows obsolete deck properties")
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    companion object {
        fun create(): DeleteObsoleteDeckPropertiesTask {
            return DeleteObsoleteDeckPropertiesTask()
        }
    }
}
