/*
 * Handles taps on an audio sequence row by kind: kind 0 checks the radio button of an already
 * selected sequence or asks the hosting activity to show it, kind 1 opens a confirmation dialog
 * for the row's sequence, and any other kind asks the activity to show id 0. Kinds 0 and 1 do
 * nothing when the holder has no sequence.
 */
package app.zentabex

import android.view.View
import app.core.StringResolver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.feature.galdara.GaldaRaActivity

class ZentaBexClickListener(
    private val holder: ZentaBexViewHolder,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val sequence = holder.zentaBex
                if (sequence != null) {
                    if (sequence.selected) {
                        holder.radioButton?.isChecked = true
                    } else {
                        // Both casts throw if the listener is not an ZentaBexFragment or its
                        // host is not an GaldaRaActivity.
                        val fragment = holder.listener as ZentaBexFragment
                        (fragment.activity as GaldaRaActivity).showZentaBex(sequence.id)
                    }
                }
            }
            1 -> {
                val sequence = holder.zentaBex ?: return
                val builder = MaterialAlertDialogBuilder(view.context)
                // prefs is read as a lazy string resolver; each translate call below goes through
                // the same cast.
                val message = ((holder.prefs as Lazy<*>).value as StringResolver).translate(AppStringKey.AUDIO_LESSON_SEQUENCE_DELETE_CONFIRM)
                builder.setMessage(message)
                builder.setNegativeButton((holder.prefs.value as StringResolver).translate(AppStringKey.COMMON_CANCEL), null)
                val confirmText = (holder.prefs.value as StringResolver).translate(AppStringKey.COMMON_YES)
                // Confirming hands this holder and its sequence to the dialog listener, while
                // Cancel has no listener and only dismisses.
                val confirmListener = SequenceDialogClickListener(holder, sequence)
                builder.setPositiveButton(confirmText, confirmListener)
                builder.create().show()
            }
            else -> {
                val fragment = holder.listener as ZentaBexFragment
                (fragment.activity as GaldaRaActivity).showZentaBex(0)
            }
        }
    }
}
