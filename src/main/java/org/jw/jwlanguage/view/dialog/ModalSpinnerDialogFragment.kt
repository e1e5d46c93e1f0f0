package org.jw.jwlanguage.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A spinner that blocks the screen while work runs; it closes only when dismissed by its tag.
 */
class ModalSpinnerDialogFragment : AbstractDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val spinner = ProgressBar(requireContext()).apply { isIndeterminate = true }
        return MaterialAlertDialogBuilder(requireContext())
            .setView(spinner)
            .setCancelable(false)
            .create()
            .apply { setCanceledOnTouchOutside(false) }
    }
}
