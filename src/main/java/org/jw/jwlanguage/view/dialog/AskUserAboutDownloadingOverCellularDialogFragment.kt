/*
 * Asks the user to allow a download of a given size over cellular data and reports a positive
 * answer. Both create() overloads store the size as a Float argument. onCreate restores it from
 * saved state or the arguments, and onSaveInstanceState writes it back. Download forwards
 * onCellularDataPermitted through the cellular data task callback mediator. Cancel shows the
 * cellular data settings snackbar instead.
 */
package org.jw.jwlanguage.view.dialog

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.math.BigDecimal

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.util.SnackbarUtil

class AskUserAboutDownloadingOverCellularDialogFragment : AbstractDialogFragment() {
    companion object {
        const val Tag = "AskUserAboutDownloadingOverCellularDialogFragment"

        private const val BundleKeyDownloadSize = "downloadSizeMBs"

        fun create(sizeNeededMBs: Int): AskUserAboutDownloadingOverCellularDialogFragment {
            val bundle = Bundle()
            // The Int is widened to Float, so 12 is stored as 12.0.
            bundle.putFloat(BundleKeyDownloadSize, sizeNeededMBs.toFloat())

            val fragment = AskUserAboutDownloadingOverCellularDialogFragment()
            fragment.arguments = bundle

            return fragment
        }

        @JvmStatic
        fun create(sizeNeededMBs: BigDecimal): AskUserAboutDownloadingOverCellularDialogFragment {
            val bundle = Bundle()
            // BigDecimal.toFloat may round away precision, and a value beyond Float range becomes
            // infinity.
            bundle.putFloat(BundleKeyDownloadSize, sizeNeededMBs.toFloat())

            val fragment = AskUserAboutDownloadingOverCellularDialogFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    private var sizeNeededMBs: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = if (savedInstanceState == null) arguments else savedInstanceState

        // A missing or empty bundle keeps the default of 0f.
        if (bundle != null && !bundle.isEmpty) {
            sizeNeededMBs = bundle.getFloat(BundleKeyDownloadSize)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putFloat(BundleKeyDownloadSize, sizeNeededMBs)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Float.toString always prints a decimal point, so 12 MB reads as 12.0 in the message.
        // Values of ten million or more switch to exponent form.
        val mbs = LanguageState.getTranslatedString(AppStringKey.COMMON_MB_FORMATTED).replace("{0}", sizeNeededMBs.toString())
        val message = LanguageState.getTranslatedString(AppStringKey.DOWNLOAD_OVER_CELLULAR_DIALOG_MESSAGE).replace("{0}", mbs)

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(LanguageState.getTranslatedString(AppStringKey.DOWNLOAD_OVER_CELLULAR_DIALOG_TITLE))
            .setMessage(message)
            .setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_CANCEL)) { _, _ ->
                SnackbarUtil.showSnackbarForCellularDataSettings()
            }
            .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_DOWNLOAD)) { _, _ ->
                with(MessageMediatorFactory.forCellularDataTaskCallbacks().forwardMessage()) {
                    // Only this button sends a message to the mediator. Cancelling or dismissing
                    // the dialog sends none, so listeners hear about permission but never about
                    // refusal.
                    onCellularDataPermitted()
                }
            }
            .create()
    }
}
