package org.jw.jwlanguage.task.unrepeatable

import java.util.concurrent.locks.ReentrantLock
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.task.lock.LockFactory

/**
 * This class makes sure that the suggested audio sequences exist.
 */
@ExperimentalSerializationApi
class CreateDefaultAudioSequencesTask private constructor() : AbstractUnrepeatableTask() {

    /**
     * Determines if an internet connection is required for the task to be executed completely.
     * @return [true] if the implementation requires an internet connection to perform its operation,
     * otherwise [false]
     */
    override fun requiresInternet(): Boolean {
        // The work only touches local data, so it never aborts for lack of connectivity.
        return false
    }

    /**
     * Determines if the task is allowed to start the operation on its own.
     * @return [true] if the task does not check for a manifest on its own,
     * otherwise [false]
     */
    override fun requiresManifest(): Boolean {
        // The task may start before any manifest exists. The user database check keeps the default
        // from AbstractUnrepeatableTask.
        return false
    }

    /**
     * Returns the user preference that references the task.
     * @return the user preference that references the task
     */
    override val userPreference: UserPreference
        get() = UserPreference.URT_DEFAULT_AUDIO_SEQUENCES_INSTALLED

    /**
     * The lock via which the task synchronizes against other threads.
     * @return the lock via which the task synchronizes against other threads
     */
    override val reentrantLock: ReentrantLock
        get() = LockFactory.getLockForZentaBexInstall()

    /**
     * Returns the concrete implementation of the task code.
     * @return [true] if the task completed successfully, otherwise [false]
     */
    @Throws(Exception::class)
    override fun doWork(): Boolean {
        // The returned flag decides the stored status: true stores COMPLETED, false stores NEW so
        // the task is retried.
        return DataManagerFactory.zentaBexManager.ensureSuggestedAudioSequencesExist()
    }

    companion object {
        /**
         * The constructor is private, so instances are only obtained here.
         */
        fun create(): CreateDefaultAudioSequencesTask {
            return CreateDefaultAudioSequencesTask()
        }
    }

}
