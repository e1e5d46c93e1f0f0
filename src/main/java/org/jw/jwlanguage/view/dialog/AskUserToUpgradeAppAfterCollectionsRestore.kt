/*
 * Shows the translated BACKUP_RESTORE_ERROR_NEWER_FILE message under an UPGRADE_AVAILABLE title.
 * The positive button hands off to AppUtils.upgradeApp(), and the "later" button only dismisses
 * the dialog.
 */
package org.jw.jwlanguage.view.dialog

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.util.AppUtils

class AskUserToUpgradeAppAfterCollectionsRestore : SimpleMessageDialogFragment() {

    companion object {
        /**
         * Tag for callers that show or look up this fragment; nothing in this class reads it.
         */
        const val Tag = "AskUserToUpgradeAppAfterCollectionsRestore"

        fun create(): AskUserToUpgradeAppAfterCollectionsRestore {
            val bundle = Bundle()

            // The text is translated when create() runs, so it uses the LanguageState language of
            // that moment, not the language at the time the dialog is shown.
            bundle.putString(
                "dialogMessage",
                LanguageState.getTranslatedString(AppStringKey.BACKUP_RESTORE_ERROR_NEWER_FILE)
            )

            val instance = AskUserToUpgradeAppAfterCollectionsRestore()

            instance.arguments = bundle

            return instance
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(LanguageState.getTranslatedString(AppStringKey.UPGRADE_AVAILABLE))
            .setMessage(message)
            .setNegativeButton(LanguageState.getTranslatedString(AppStringKey.COMMON_LATER), null)
            .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_UPDATE)) { _, _ ->
                AppUtils.upgradeApp()
            }
            .create()
    }
}
