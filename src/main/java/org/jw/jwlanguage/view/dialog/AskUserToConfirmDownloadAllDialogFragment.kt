package org.jw.jwlanguage.view.dialog

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.FileDownloadCheck
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.util.SnackbarUtil

/**
 * A dialog that is shown to inform the user of the amount of data required to download all publications
 * for the selected language and to ask the user if they wish to download all publications.
 *
 * * Displays the size required to download all publications.
 * * When the dialog is created, marks the user as having been asked so as to not reprompt the user.
 * * On the accept button, downloads all publications for the selected language.
 */
class AskUserToConfirmDownloadAllDialogFragment : AbstractDialogFragment() {
    companion object {
        const val Tag = "AskUserToConfirmDownloadAllDialogFragment"

        private const val TargetLanguageCode = "targetLanguageCode"
        private const val LanguageSizeMBs = "languageSizeMBs"

        /**
         * Creates a new instance of the **AskUserToConfirmDownloadAllDialogFragment** using the specified
         * arguments to populate the dialog with the language size and other relevant information about the download.
         * @param targetLanguageCode The language that will be downloaded
         * @param totalSizeMBs The size of the target language in MB
         * @return A new instance of the **AskUserToConfirmDownloadAllDialogFragment** initialized with the
         * specified language size download requirements
         */
        fun create(targetLanguageCode: String, totalSizeMBs: Int): AskUserToConfirmDownloadAllDialogFragment {
            val bundle = Bundle()
            bundle.putString(TargetLanguageCode, targetLanguageCode)
            bundle.putInt(LanguageSizeMBs, totalSizeMBs)

            val fragment = AskUserToConfirmDownloadAllDialogFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * This stays null unless create() supplied a code. The Download All button asserts it with !!.
     */
    private var targetLanguageCode: String? = null
    private var totalSizeMBs = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = if (savedInstanceState == null) arguments else savedInstanceState

        if (bundle != null && !bundle.isEmpty) {
            targetLanguageCode = bundle.getString(TargetLanguageCode)
            totalSizeMBs = bundle.getInt(LanguageSizeMBs)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(TargetLanguageCode, targetLanguageCode)
        outState.putInt(LanguageSizeMBs, totalSizeMBs)

        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Record that the user has been prompted to download all content.
        Schedulers.io().scheduleDirect {
            AppUtils.acknowledgeUserHasBeenPromptedToDownloadAllContent(targetLanguageCode)
        }

        // For example, a size of 250 becomes COMMON_MB_FORMATTED with "{0}" → "250", which then
        // replaces "{0}" in the description.
        val message = LanguageState.getTranslatedString(AppStringKey.DOWNLOAD_ALL_CONTENT_DESCRIPTION).replace(
            "{0}",
            LanguageState.getTranslatedString(AppStringKey.COMMON_MB_FORMATTED).replace(
                "{0}",
                totalSizeMBs.toString()
            ),
        )
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(LanguageState.getTranslatedString(AppStringKey.DOWNLOAD_ALL_CONTENT_TITLE))
            .setMessage(message)
            .setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_BROWSE), null)
            .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_DOWNLOAD_ALL)) { _, _ ->
                AppUtils.addDisposableToCurrentActivity(
                    FileDownloadCheck.downloadAllContentFor(
                        targetLanguageCode!!,
                        JWLAnalyticsService.instance,
                        {
                            SnackbarUtil.showSnackbarNoInternet()
                        }
                    )
                )
            }
            .create()
    }
}
