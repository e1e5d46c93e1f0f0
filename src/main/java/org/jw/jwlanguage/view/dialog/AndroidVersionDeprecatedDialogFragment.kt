/*
 * Shows a one-button alert saying the device's Android release is obsolete, and records when the
 * user acknowledged it. create() builds the translated title and message up front and stores them
 * as fragment arguments. onCreate reads them from saved state when there is one and from the
 * arguments otherwise, and onSaveInstanceState writes them back so a recreated fragment shows the
 * same text. Pressing OK saves the current time under the deprecation last-shown preference.
 */
package org.jw.jwlanguage.view.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory

class AndroidVersionDeprecatedDialogFragment : AbstractDialogFragment() {

    companion object {
        const val Tag = "AndroidVersionDeprecatedDialogFragment"

        private const val BundleKeyTitle = "dialogTitle"
        private const val BundleKeyMessage = "dialogMessage"

        @JvmStatic
        fun create(): AndroidVersionDeprecatedDialogFragment {
            // The title template's {0} placeholder is filled with the running release, so a device
            // on release 7.1 gets "Android 7.1" in the title.
            val title: String = LanguageState.getTranslatedString(AppStringKey.DEVICE_OS_OBSOLETE_TITLE).replace("{0}", "Android ${Build.VERSION.RELEASE}")
            val message: String = LanguageState.getTranslatedString(AppStringKey.DEVICE_OS_OBSOLETE_DESCRIPTION)
            val bundle = Bundle()
            bundle.putString(BundleKeyTitle, title)
            bundle.putString(BundleKeyMessage, message)

            val fragment = AndroidVersionDeprecatedDialogFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    private var title: String? = null
    private var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = if (savedInstanceState == null) arguments else savedInstanceState
        // A missing or empty bundle leaves both title and message null.
        if (bundle != null && !bundle.isEmpty) {
            title = bundle.getString(BundleKeyTitle)
            message = bundle.getString(BundleKeyMessage)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(BundleKeyTitle, title)
        outState.putString(BundleKeyMessage, message)

        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only the positive button saves the timestamp. Dismissing the dialog any other way
        // records nothing.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_OK)) { _, _ ->
                RepositoryFactory.userPreferenceRepository.saveUserPreference(
                    UserPreference.ANDROID_VERSION_DEPRECATION_LAST_SHOWN,
                    System.currentTimeMillis()
                )
            }
            .create()
    }

}
