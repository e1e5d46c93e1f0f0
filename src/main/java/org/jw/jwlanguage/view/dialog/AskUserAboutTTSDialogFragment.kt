/*
 * Built by create, which puts the language name into the arguments, and onCreateDialog reads it
 * back from there into the title. Neither button notifies the listener held by
 * AbstractDialogFragment.
 */
package org.jw.jwlanguage.view.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState

/**
 * Tells the user the device can't speak the target language with text-to-speech and offers to
 * open the device's text-to-speech settings.
 */
class AskUserAboutTTSDialogFragment : AbstractDialogFragment() {
    companion object {
        /**
         * This key is shared by create and onCreateDialog.
         */
        private const val BundleKeyLanguageName = "languageName"

        @JvmStatic
        fun create(languageName: String): AskUserAboutTTSDialogFragment {
            val fragment = AskUserAboutTTSDialogFragment()
            // The arguments Bundle survives fragment recreation, so the name is still there when
            // the dialog is rebuilt.
            fragment.arguments = Bundle().apply { putString(BundleKeyLanguageName, languageName) }
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument becomes an empty string, so "{0}" in the title is replaced with
        // nothing.
        val languageName = arguments?.getString(BundleKeyLanguageName) ?: ""
        // The "{0}" placeholder in the translated title is replaced as plain text. The No button
        // has no listener and only closes the dialog. Yes starts the system text-to-speech
        // settings screen by its intent action, in a new task.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(LanguageState.getTranslatedString(AppStringKey.TTS_LANGUAGE_NOT_CONFIGURED).replace("{0}", languageName))
            .setMessage(LanguageState.getTranslatedString(AppStringKey.TTS_CHECK_SETTINGS))
            .setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_NO), null)
            .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_YES)) { _, _ ->
                startActivity(Intent("com.android.settings.TTS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            .create()
    }
}
