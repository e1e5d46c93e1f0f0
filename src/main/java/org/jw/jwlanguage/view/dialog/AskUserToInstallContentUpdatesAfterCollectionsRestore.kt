/*
 * Offers, after a collections restore, to install content updates. The positive button runs
 * InstallContentUpdatesTask on an RxJava io scheduler thread, so the work stays off the UI thread,
 * and the negative button only closes the dialog. Build the fragment with create(), which puts the
 * message into the arguments bundle that the framework keeps across recreation.
 */
package org.jw.jwlanguage.view.dialog

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.task.content.InstallContentUpdatesTask
import timber.log.Timber

class AskUserToInstallContentUpdatesAfterCollectionsRestore : SimpleMessageDialogFragment() {

    companion object {
        /**
         * The message may be null and is stored as-is under "dialogMessage".
         */
        fun create(message: String?): AskUserToInstallContentUpdatesAfterCollectionsRestore {
            val bundle = Bundle()

            bundle.putString("dialogMessage", message)

            val instance = AskUserToInstallContentUpdatesAfterCollectionsRestore()

            instance.arguments = bundle

            return instance
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(LanguageState.getTranslatedString(AppStringKey.UPDATE_AVAILABLE))
            .setMessage(message)
            .setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_NO), null)
            .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_YES)) { _, _ ->
                Schedulers.io().scheduleDirect {
                    // Exceptions from the task are logged through Timber here, so they never reach
                    // RxJava's global error handler from the io thread.
                    try {
                        InstallContentUpdatesTask.create(true, 0).call()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
            .create()
    }
}
