/*
 * Restores a backup file in the background and turns the result into feedback for the user.
 * execute needs a current main activity. It runs RestoreBackupFileTask on the io scheduler and
 * locks orientation behind a modal progress dialog once subscribed. It then returns to the main
 * thread, clears the dialog and lock, and shows a toast, an upgrade dialog or the
 * restored-collections message. The subscription is handed to the activity's disposeOnDestroy, so
 * its lifetime is bound to that activity.
 */
package org.jw.jwlanguage.task.ui

import org.jw.jwlanguage.analytics.JWLAnalyticsService
import android.net.Uri
import android.widget.Toast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.App
import org.jw.jwlanguage.dismissModalProgressDialog
import org.jw.jwlanguage.showModalProgressDialog
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.task.content.RestoreBackupFileTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.JWLExceptionUtils
import org.jw.jwlanguage.view.Conductor
import org.jw.jwlanguage.view.dialog.AskUserToUpgradeAppAfterCollectionsRestore
import org.jw.mobile.android.core.lockCurrentOrientation
import org.jw.mobile.android.core.showDialogFragment
import org.jw.mobile.android.core.unlockOrientation

class RestoreBackupFileUiTask {
    companion object {
        @JvmStatic
        fun execute(fileUri: Uri) {
            // With no main activity the method returns at once, and no restore runs.
            val currentMainActivity = App.currentMainActivity ?: return
            currentMainActivity.disposeOnDestroy(
                Single.fromCallable {
                    try {
                        RestoreBackupFileTask(fileUri, JWLAnalyticsService.instance).call()
                    } catch (e: Exception) {
                        // An exception becomes false, which matches none of the outcome branches
                        // below, so the subscriber only removes the dialog and orientation lock.
                        JWLExceptionUtils.handle(e)
                        false
                    }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { unused: Disposable? ->
                        AndroidSchedulers.mainThread().scheduleDirect {
                            currentMainActivity.lockCurrentOrientation()
                            currentMainActivity.showModalProgressDialog()
                        }
                    }
                    .subscribe { outcome: Any? ->
                        currentMainActivity.dismissModalProgressDialog()
                        // Dialog dismissal and orientation unlock run for every result, including
                        // an exception or an unlisted outcome.
                        currentMainActivity.unlockOrientation()
                        // Outcomes are enum constants compared by identity, and each error outcome
                        // maps to its own translated long toast.
                        if (outcome === RestoreBackupFileTask.Outcome.INACCESSIBLE_FILE) {
                            App.toast(
                                LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_ERROR_INACCESSIBLE_FILE),
                                Toast.LENGTH_LONG
                            )
                        } else if (outcome === RestoreBackupFileTask.Outcome.WRONG_FILE) {
                            App.toast(
                                LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_ERROR_WRONG_FILE),
                                Toast.LENGTH_LONG
                            )
                        } else if (outcome === RestoreBackupFileTask.Outcome.CORRUPT_FILE) {
                            App.toast(
                                LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_ERROR_CORRUPT_FILE),
                                Toast.LENGTH_LONG
                            )
                        } else if (outcome === RestoreBackupFileTask.Outcome.FUTURE_SCHEMA_VERSION) {
                            App.toast(
                                LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_ERROR_NEWER_FILE),
                                Toast.LENGTH_LONG
                            )
                        } else if (outcome === RestoreBackupFileTask.Outcome.FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE) {
                            // When a newer schema has an app upgrade available, a dialog asks the
                            // user to upgrade instead of showing a toast; the string is the
                            // fragment tag.
                            currentMainActivity.showDialogFragment(
                                AskUserToUpgradeAppAfterCollectionsRestore.create(),
                                "AskUserToUpgradeAppAfterCollectionsRestore"
                            )
                        } else if (outcome === RestoreBackupFileTask.Outcome.SUCCESS) {
                            // The main activity is relaunched and its drawer adapters rebuilt only
                            // if both a primary and a target language are set.
                            if (LanguageState.hasPrimaryAndTargetLanguage) {
                                Conductor.relaunchMainActivity()
                                currentMainActivity.rebuildDrawerAdapters()
                            }
                            // The restored-collections message is shown after every successful
                            // restore, whether or not a relaunch happened.
                            AppUtils.showMessageForRestoredCollections()
                        }
                    }
            )
        }
    }
}
