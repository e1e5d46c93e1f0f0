/*
 * Keeps a title and a message in two fields. The fields are filled from saved state or the
 * arguments in onCreate and written back in onSaveInstanceState. onCreateDialog builds a dialog
 * from them whose OK button only closes it.
 */
package org.jw.jwlanguage.view.dialog

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState

/**
 * A message, with an optional title, and an OK button. Subclasses build their own dialog around
 * the same "dialogMessage" argument.
 */
open class SimpleMessageDialogFragment : AbstractDialogFragment() {

    companion object {
        /**
         * Both keys are shared by create, onCreate and onSaveInstanceState, and subclasses read
         * the same arguments.
         */
        private const val BundleKeyTitle = "dialogTitle"
        private const val BundleKeyMessage = "dialogMessage"

        @JvmStatic
        fun create(title: String?, message: String?): SimpleMessageDialogFragment {
            val bundle = Bundle()
            // Either text may be null, and a null title means the dialog has no title.
            bundle.putString(BundleKeyTitle, title)
            bundle.putString(BundleKeyMessage, message)

            val instance = SimpleMessageDialogFragment()
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * These are protected so that subclasses can build their dialogs from the values restored in
     * onCreate.
     */
    protected var title: String? = null
    protected var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is read before the arguments, so a recreated dialog keeps its texts.
        val bundle = savedInstanceState ?: arguments
        // A missing or empty bundle leaves both texts null.
        if (bundle != null && !bundle.isEmpty) {
            title = bundle.getString(BundleKeyTitle)
            message = bundle.getString(BundleKeyMessage)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both texts are saved, so a recreated dialog does not fall back to arguments that may be
        // missing.
        outState.putString(BundleKeyTitle, title)
        outState.putString(BundleKeyMessage, message)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The OK button has a null listener, so it closes the dialog without notifying
        // AbstractDialogFragment's listener.
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(LanguageState.getTranslatedString(AppStringKey.COMMON_OK), null)
        // A blank title, such as "  ", is left out just like a null one, so no empty title bar
        // appears.
        if (!title.isNullOrBlank()) builder.setTitle(title)
        return builder.create()
    }
}
