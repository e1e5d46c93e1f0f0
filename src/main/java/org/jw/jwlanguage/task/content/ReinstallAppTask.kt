/*
 * When an activity is showing, clears every user preference, sets the app-wide reinstalling flag
 * and relaunches the splash screen; with no current activity it does nothing. It runs at immediate
 * priority and logs any exception instead of throwing it.
 */
package org.jw.jwlanguage.task.content

import android.content.Intent
import org.jw.jwlanguage.App
import org.jw.jwlanguage.activity.SplashActivity
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.PriorityRunnable
import org.jw.jwlanguage.task.TaskPriority
import timber.log.Timber

class ReinstallAppTask private constructor() : PriorityRunnable {
    override val priority: TaskPriority
        get() = TaskPriority.IMMEDIATE

    override fun run() {
        try {
            App.currentActivity?.also { activity ->
                Timber.i("Re-installing the app...")

                // Wipe all user preferences
                RepositoryFactory.userPreferenceRepository.clearAllUserPreferences()

                // Set before startActivity, so the flag is already true when the splash screen is
                // launched.
                App.isReinstalling = true

                activity.startActivity(Intent(activity, SplashActivity::class.java))
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    companion object {
        /**
         * The constructor is private, so instances come only from here.
         */
        fun create(): ReinstallAppTask {
            return ReinstallAppTask()
        }
    }
}
