/*
 * Runs app startup work on a background thread while a splash layout shows, then launches
 * MainActivity with the result in an extra. On a fresh install it checks disk space and finishes
 * installation; otherwise it only checks that the databases exist. After that, a fixed sequence of
 * repository and task steps runs, and many of them log or ignore their own failures. Any exception
 * that escapes the sequence becomes ErrorUnknown, and the result is delivered on the main thread.
 * The subscription is handed to disposeOnDestroy.
 */
package org.jw.jwlanguage.activity

import android.content.Intent
import android.os.Bundle

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.model.user.IntentTaskPriority
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.TaskPriority
import org.jw.jwlanguage.task.content.DownloadAllLogosTask
import org.jw.jwlanguage.task.content.RetryStalledScenesAndDocumentsTask
import org.jw.jwlanguage.task.content.UpdateCarouselFeaturedItemsTask
import org.jw.jwlanguage.task.ui.UpdateDynamicConfigurationTask
import org.jw.jwlanguage.task.unrepeatable.DeleteObsoleteDeckPropertiesTask
import org.jw.jwlanguage.task.unrepeatable.FinishAppInstallationTask
import org.jw.jwlanguage.task.unrepeatable.ReplaceMissingLanguageNamesTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.BuildConfigUtil

import timber.log.Timber

class SplashActivity : AbstractActivity() {
    /**
     * The outcome travels to MainActivity as its name string; Ok maps to RESULT_OK and every other
     * value to Constants.RESULT_ERROR.
     */
    enum class SplashActivityOutcome {
        Ok,
        ErrorInsufficientDiskSpaceForAppInstall,
        ErrorPromptUserToReinstall,
        ErrorUnknown
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_splash)
    }

    override fun onResume() {
        super.onResume()
        // A new sequence is subscribed on each call to onResume, so the startup work can run again
        // if the activity resumes a second time before leaving.
        disposeOnDestroy(
            Single.fromCallable {
                // This is computed once before any install work, so a fresh install still counts
                // as fresh later, when logo downloads and task resumption are skipped.
                val freshInstall = !FinishAppInstallationTask.isCompleted()
                try {
                    when {
                        freshInstall -> {
                            if (!AppUtils.checkAvailableSpace(Constants.MINIMUM_DISK_SPACE_FOR_APP_INSTALL_MBS.toLong(), false)) {
                                Timber.e("Aborting initial app install because there's not enough space")
                                // Returning from the lambda inside the try skips all remaining
                                // startup steps and sends this outcome straight to the subscriber.
                                return@fromCallable SplashActivityOutcome.ErrorInsufficientDiskSpaceForAppInstall
                            }
                            FinishAppInstallationTask.create().call()
                        }
                        else -> {
                            val timerStart = System.currentTimeMillis()
                            val allDatabasesExist = DataManagerFactory.databaseManager.allDatabasesExist()
                            // The result is only logged; startup continues even when the databases
                            // are missing.
                            Timber.i("Took ${System.currentTimeMillis() - timerStart}[ms] to bootstrap databases ${if (allDatabasesExist) "successfully" else "unsuccessfully"}")
                        }
                    }

                    RepositoryFactory.userPreferenceRepository.updateUserPreferencesForAppVersion()
                    Timber.i("Current content version: ${ContentState.contentVersion}")

                    // Bootstrap language state
                    LanguageState.bootstrap()

                    // Retry queued initial installation
                    if (DataManagerFactory.intentTaskManager.isInitialLanguageInstallTaskIncomplete) {
                        DataManagerFactory.intentTaskManager.retryInitialLanguageInstallTask()
                    }

                    RepositoryFactory.deckRepository.ensureCreatedDates()

                    // Failures of this task and the next one are swallowed without logging, so
                    // startup continues regardless.
                    try {
                        DeleteObsoleteDeckPropertiesTask.create().call()
                    } catch (e: Exception) {
                    }

                    try {
                        ReplaceMissingLanguageNamesTask.create().call()
                    } catch (e: Exception) {
                    }

                    // Set whether analytics should be shown
                    RepositoryFactory.appSettingRepository.saveAppSetting(AppSettingType.SHOW_ANALYTICS, if (BuildConfigUtil.hasQATester) 1 else 0)

                    // Delete left over temporary decks
                    RepositoryFactory.deckRepository.deleteAllTemporaryDecks()


                    try {
                        AppUtils.cleanupPhrases(
                            LanguageState.getPrimaryLanguageCode(),
                            LanguageState.getTargetLanguageCode(),
                            true,
                            TaskPriority.IMMEDIATE
                        )
                    } catch (e: Exception) {
                        Timber.e(e)
                    }

                    // Update content update state
                    if (ContentState.currentState.ordinal <= ContentUpdateState.PREPARING_UPDATES.ordinal)
                        ContentState.setCurrentState(ContentUpdateState.IDLE)

                    // Retry stalled scenes and documents
                    try {
                        RetryStalledScenesAndDocumentsTask.create().call()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }

                    // Download document logos if not a fresh install and the task has not previously been enqueued
                    if (!freshInstall && !DataManagerFactory.intentTaskManager.isDocumentLogosTaskEnqueuedOrCompleted) {
                        // This runs without waiting, on the io scheduler, so the download neither
                        // delays nor affects the outcome.
                        Schedulers.io().scheduleDirect {
                            try {
                                Timber.i("Downloading missing document logos...")
                                DownloadAllLogosTask.create().call()
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                    }

                    // Resume unfinished tasks
                    if (!freshInstall) {
                        Timber.i("Resuming unfinished tasks...")
                        DataManagerFactory.intentTaskManager.resumeTasks()
                    }

                    // The background thread blocks while BLOCKING-priority tasks are waited on,
                    // for at most 30 * 1000 = 30,000 ms, before the remaining steps run.
                    DataManagerFactory.intentTaskManager.blockAndWaitForTasksToFinish(listOf(IntentTaskPriority.BLOCKING), false, 30 * 1000)

                    // The configuration refresh is also not waited on, and its errors are dropped
                    // silently.
                    Schedulers.io().scheduleDirect {
                        try {
                            UpdateDynamicConfigurationTask().call()
                        } catch (e : java.lang.Exception) {
                        }
                    }

                    try {
                        // Unlike the two scheduled jobs, this update runs synchronously, before Ok
                        // is returned.
                        UpdateCarouselFeaturedItemsTask.create().call()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }

                    SplashActivityOutcome.Ok
                } catch (e: Exception) {
                    // This catches anything thrown by steps that have no local try.
                    Timber.e(e)
                    SplashActivityOutcome.ErrorUnknown
                }
            }
            .onErrorReturnItem(SplashActivityOutcome.ErrorUnknown)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { outcome ->
                setResult(if (outcome == SplashActivityOutcome.Ok) RESULT_OK else Constants.RESULT_ERROR)
                Intent(this, MainActivity::class.java).apply {
                    putExtra(IntentExtraOutcome, outcome.name)
                    // The activity is not finished here; it relies on CLEAR_TOP and the new task
                    // flag when MainActivity starts.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(this)
                }
            }
        )
    }

    override fun onBackPressed() {
        // Back is ignored until a primary language exists, so the user cannot leave before one is
        // chosen.
        if (LanguageState.hasPrimaryLanguage())
            super.onBackPressed()
    }

    companion object {
        const val IntentExtraOutcome = "splashActivityOutcome"
    }
}
