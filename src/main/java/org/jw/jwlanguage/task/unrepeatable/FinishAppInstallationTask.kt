package org.jw.jwlanguage.task.unrepeatable

import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.locks.ReentrantLock
import kotlinx.serialization.ExperimentalSerializationApi
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.task.content.DownloadAllLogosTask
import org.jw.jwlanguage.task.content.DownloadPicturesTask
import org.jw.jwlanguage.task.content.DownloadSceneImagesTask
import org.jw.jwlanguage.task.lock.LockFactory
import timber.log.Timber

/**
 * This class is responsible for finishing the installation of the app.
 */

@ExperimentalSerializationApi
class FinishAppInstallationTask private constructor() : AbstractUnrepeatableTask() {

    /**
     * Determines if an internet connection is required for the task to be executed completely.
     * @return [true] if the implementation requires an internet connection to perform its operation,
     * otherwise [false]
     */
    override fun requiresInternet(): Boolean {
        return false
    }

    /**
     * Determines if the task is allowed to start the operation on its own.
     * @return [true] if the task does not check for a manifest on its own,
     * otherwise [false]
     */
    override fun requiresManifest(): Boolean {
        return false
    }

    /**
     * Determines if the task is allowed to start the operation on its own.
     * @return [true] if the task does not depend on a user database instance,
     * otherwise [false]
     */
    override fun requiresUserDatabase(): Boolean {
        // The task may start before a user database instance exists.
        return false
    }

    /**
     * Returns the user preference that references the task.
     * @return [InstallOrUpgradeTask.userPreferenceForInstall]
     */
    override val userPreference: UserPreference
        get() = InstallOrUpgradeTask.userPreferenceForInstall

    /**
     * The lock via which the task synchronizes against other threads.
     * @return the lock via which the task synchronizes against other threads
     */
    override val reentrantLock: ReentrantLock
        get() = LockFactory.getLockForAppInstall()

    /**
     * Runs the install/upgrade routine, notifies the listeners and schedules
     * the downloads of scene images, logos and pictures.
     *
     * @return [true] if the task completed successfully
     * @throws RuntimeException if the install/upgrade routine failed
     */
    @Throws(Exception::class)
    override fun doWork(): Boolean {
        val versionNumberWithBuildNumber = App.getVersionNumberWithBuildNumber()
        Timber.i("Starting installation of app version: $versionNumberWithBuildNumber...")
        val installationSucceeded = InstallOrUpgradeTask.create().call() == true
        Timber.i("Installation of app version $versionNumberWithBuildNumber ${if (installationSucceeded) "succeeded" else "failed"}")
        // Listeners are told about the failure before the throw. The exception then makes call()
        // store NEW, so installation is attempted again later.
        if (!installationSucceeded) {
            MessageMediatorFactory.forAppInstallationListeners().forwardMessage()
                .onAppInstallationFinished(false)
            val exception = RuntimeException("Attempt to install/upgrade to $versionNumberWithBuildNumber failed!")
            Timber.e(exception)
            throw exception

        } else {
            MessageMediatorFactory.forAppInstallationListeners().forwardMessage()
                .onAppInstallationFinished(true)
        }

        // Download Scene Images
        Schedulers.io().scheduleDirect {
            // Each download is scheduled on the RxJava io scheduler and not awaited. A download
            // failure is only logged and never changes this task's status.
            try {
                DownloadSceneImagesTask.create().call()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // Download Logos
        Schedulers.io().scheduleDirect {
            try {
                DownloadAllLogosTask.create().call()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // Download Pictures
        Schedulers.io().scheduleDirect {
            try {
                DownloadPicturesTask.create().call()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // true is returned before the downloads finish, so COMPLETED does not mean images, logos
        // or pictures are present.
        return true
    }

    companion object {
        /**
         * Determines if the install/upgrade routine has completed.
         * @return     [true] if the upgrade routine has completed,
         * otherwise [false]
         */
        fun isCompleted(): Boolean {
            // This reads InstallOrUpgradeTask's status, not one held by this class.
            return UnrepeatableTaskStatus.COMPLETED == InstallOrUpgradeTask.taskStatus
        }

        fun create(): FinishAppInstallationTask {
            return FinishAppInstallationTask()
        }
    }
}
