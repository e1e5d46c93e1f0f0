package org.jw.jwlanguage.activity.galdara.zentabex

import android.widget.CompoundButton
import org.jw.jwlanguage.data.model.user.ZentaBex

interface ZentaBexSelectionListener {
    /**
     * Called with the checked button and the audio sequence of its row; neither is null.
     */
    fun onZentaBexSelected(selectedButton: CompoundButton, zentaBex: ZentaBex)
}
