/*
 * Asks the user whether pending content updates may download over a cellular connection, showing
 * their total size in megabytes. The size goes from create() into the fragment arguments. onCreate
 * reads it from saved state if present and from the arguments otherwise, and onSaveInstanceState
 * saves it again. Cancel only closes the dialog. Download stores the user's permission for
 * cellular updates and then starts the update install on an IO scheduler thread.
 */
package org.jw.jwlanguage.view.dialog

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.content.InstallContentUpdatesTask

import timber.log.Timber

class AskUserAboutContentUpdatesOverCellularDialogFragment : AbstractDialogFragment() {
    companion object {
        const val Tag = "AskUserAboutContentUpdatesOverCellularDialogFragment"

        private const val BundleKeyDownloadSize = "downloadSizeMBs"

        @JvmStatic
        fun create(totalSizeMBs: Int): AskUserAboutContentUpdatesOverCellularDialogFragment {
            val bundle = Bundle()
            bundle.putInt(BundleKeyDownloadSize, totalSizeMBs)

            val fragment = AskUserAboutContentUpdatesOverCellularDialogFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    private var totalSizeMBs = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = if (savedInstanceState == null) arguments else savedInstanceState
        // A null bundle gives 0, and Bundle.getInt also returns 0 when the key is absent.
        totalSizeMBs = bundle?.getInt(BundleKeyDownloadSize) ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(BundleKeyDownloadSize, totalSizeMBs)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Two templates nest here. The number fills the MB template's {0}, and that text fills the
        // message's {0}, so 250 appears as the formatted "250 MB" string inside the message.
        val message = LanguageState.getTranslatedString(AppStringKey.DOWNLOAD_OVER_CELLULAR_DIALOG_MESSAGE).replace(
            "{0}",
            LanguageState.getTranslatedString(AppStringKey.COMMON_MB_FORMATTED).replace("{0}", totalSizeMBs.toString()),
        )
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(LanguageState.getTranslatedString(AppStringKey.COMMON_UPDATE))
            .setMessage(message)
            .setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_CANCEL), null)
            .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_DOWNLOAD)) { _, _ ->
                RepositoryFactory.userPreferenceRepository.saveUserPreference(
                    UserPreference.CONTENT_UPDATE_DOWNLOAD_OVER_CELLULAR,
                    true
                )
                // The install runs off the UI thread after the preference has already been saved.
                // The returned Disposable is not kept, so nothing here cancels the task when the
                // dialog or activity goes away.
                Schedulers.io().scheduleDirect {
                    try {
                        InstallContentUpdatesTask.create(true, 0).call()
                    } catch (e: Exception) {
                        // Failures of the task are only logged, and the user sees no error.
                        Timber.e(e)
                    }
                }
            }
            .create()
    }
}
