package org.jw.jwlanguage.task.unrepeatable

import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.content.ContentTask
import timber.log.Timber

/**
 * This class is to be used to extend from in order to create unrepeatable tasks. The
 * class fulfils the common prerequisite checks, keeps track of the tasks' completion
 * and handles exceptions.
 */
@ExperimentalSerializationApi
abstract class AbstractUnrepeatableTask : ContentTask<Boolean?>, UnrepeatableTask {

    private val loggingName: String = javaClass.simpleName

    /**
     * Returns the concrete implementation of the task code.
     * @return [true] if the task completed successfully, otherwise [false]
     */
    @Throws(Exception::class)
    abstract fun doWork(): Boolean

    /** Returns how many seconds the task must have finished after.  */
    override fun getTimeoutInSeconds(): Int =
        0

    /**
     * Determines if the task needs a manifest before it can start.
     * @return the default of [UnrepeatableTask]
     */
    override fun requiresManifest(): Boolean {
        // This explicitly uses the UnrepeatableTask default rather than the ContentTask one.
        return super<UnrepeatableTask>.requiresManifest()
    }

    /**
     * Determines if the task needs a user database instance before it can start.
     * @return the default of [UnrepeatableTask]
     */
    override fun requiresUserDatabase(): Boolean {
        // This explicitly uses the UnrepeatableTask default rather than the ContentTask one.
        return super<UnrepeatableTask>.requiresUserDatabase()
    }

    /**
     * Acquires the lock in order to synchronize against other threads.
     * @return [True] if the lock is already hold by the current thread,
     * otherwise the result of the lock acquisition
     */
    private fun acquireLock(): Boolean {
        // tryLock never waits. If another thread holds the lock, this returns false at once and
        // the task aborts instead of blocking. A thread that already owns the lock takes one more
        // hold, which releaseLock gives back.
        return reentrantLock.tryLock()
    }

    /** Releases the previously acquired lock.  */
    private fun releaseLock() {
        try {
            // unlock throws IllegalMonitorStateException when the current thread holds no lock.
            // The exception is logged, not rethrown, so it cannot replace the result or exception
            // that call() is finishing with.
            reentrantLock.unlock()
        } catch (e: IllegalMonitorStateException) {
            Timber.e(e)
        }
    }

    /**
     * Checks if the task has the given status.
     * @param status the status to check
     * @return [True] if the task has the given status, otherwise [false]
     */
    private fun hasStatus(status: UnrepeatableTaskStatus): Boolean {
        val statusValue = RepositoryFactory.userPreferenceRepository
            .getUserPreferenceAsInteger(userPreference)
        // The stored integer is mapped back to a status before comparing.
        return UnrepeatableTaskStatus.from(statusValue) == status
    }

    /**
     * Saves the given status into the user database.
     * @param status the status to save
     */
    private fun saveStatus(status: UnrepeatableTaskStatus) {
        val statusValue = RepositoryFactory.userPreferenceRepository
            .getUserPreferenceAsInteger(userPreference)
        // The preference is written and logged only when the status actually changes, so repeated
        // saves of the same status do nothing.
        if (UnrepeatableTaskStatus.from(statusValue) !== status) {
            RepositoryFactory.userPreferenceRepository
                .saveUserPreference(userPreference, status.statusValue)
            Timber.i("$loggingName is now ${status.name}")
        }
    }

    /**
     * Checks if the task can start.
     * @return [True] if all requirements are met and a lock could be acquired,
     * otherwise [false]
     */
    private fun canStart(): Boolean {
        // The lock is tried last, so an early return for a missing database, manifest or
        // connection never leaves the lock held.
        if (requiresUserDatabase() && DataManagerFactory.databaseManager.userDatabaseInstance == null) {
            Timber.i("$loggingName: Aborting because the user database is not ready yet")
            return false
        } else if (requiresManifest() && DataManagerFactory.manifestManager.getManifest() == null) {
            Timber.w("$loggingName: Aborting because no manifest exists yet")
            return false
        } else if (requiresInternet() && !App.getNetworkInfo().isConnected) {
            Timber.w("$loggingName: Aborting because there's no internet connectivity")
            return false
        } else if (!acquireLock()) {
            Timber.i("$loggingName: Aborting because a lock could not be acquired")
            return false
        }
        return true
    }

    /**
     * Computes a result, or throws an exception if unable to do so.
     * @return the return value from [doWork]
     * @throws Exception if unable to compute a result
     */
    @Throws(Exception::class)
    override fun call(): Boolean? {
        // A completed task returns true without checking prerequisites or taking the lock. This is
        // what makes the task unrepeatable.
        if (hasStatus(UnrepeatableTaskStatus.COMPLETED)) {
            return true
        }
        if (!canStart()) {
            return false
        }
        // Another thread may have completed the task between the check above and taking the lock.
        if (hasStatus(UnrepeatableTaskStatus.COMPLETED)) {
            releaseLock()
            return true
        }

        // NEW is the fallback, so any path that does not reach a successful doWork leaves the task
        // eligible to run again.
        var nextStatus: UnrepeatableTaskStatus = UnrepeatableTaskStatus.NEW
        try {
            Timber.i("Starting $loggingName with current content version: ${ContentState.contentVersion}")
            val now = System.currentTimeMillis()
            // RUNNING is stored before the work starts. The finally block always overwrites it
            // with COMPLETED or NEW.
            saveStatus(UnrepeatableTaskStatus.RUNNING)

            val result = doWork()
            // A false result stores NEW rather than a failure state, so the next call retries the
            // work.
            nextStatus = if (result) {
                UnrepeatableTaskStatus.COMPLETED
            } else {
                UnrepeatableTaskStatus.NEW
            }
            Timber.i("Took ${System.currentTimeMillis() - now}[ms] to finish $loggingName")
            return result
        } catch (e: Exception) {
            // The status is reset so the task can be retried, and the exception still reaches the
            // caller.
            nextStatus = UnrepeatableTaskStatus.NEW
            throw e
        } finally {
            // This runs on both return and throw. It persists the final status and then releases
            // the lock.
            saveStatus(nextStatus)
            releaseLock()
        }
    }

}
