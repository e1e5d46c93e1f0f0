/*
 * Deletes the file whose path is the intent task's input and reports the result as a task status.
 * A null or blank path counts as completed. A failed delete or any thrown exception is logged and
 * yields an error.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer

import org.jw.jwlanguage.data.model.user.IntentTask
import org.jw.jwlanguage.data.model.user.IntentTaskStatus
import org.jw.jwlanguage.task.content.ContentTask
import org.jw.mobile.android.core.deleteFile

import timber.log.Timber

/**
 * Provides a task for deleting a file.
 */
internal class DeleteFileConsumer(intentTask: IntentTask) : AbstractIntentTaskConsumer(intentTask) {
    //region Public Methods
    @Throws(Exception::class)
    override fun call(): IntentTaskStatus {
        try {
            val path = intentTask.taskInput
            if (path.isNullOrBlank()) return IntentTaskStatus.COMPLETED // Treat this as a success
            if (path.deleteFile()) return IntentTaskStatus.COMPLETED else Timber.e(RuntimeException("Could not delete file: $path"))
        } catch (err: Exception) {
            Timber.e(err)
        }

        // Reached when the delete returns false or after an exception has been caught and logged.
        return IntentTaskStatus.ERROR
    }
    //endregion

    //region Protected Methods
    override fun createContentTaskBatches(): List<List<ContentTask<Boolean>>> {
        // Returns an empty list, so this consumer supplies no content task batches.
        return ArrayList()
    }

    override fun requiresInternet(): Boolean {
        return false
    }
    //endregion
}
