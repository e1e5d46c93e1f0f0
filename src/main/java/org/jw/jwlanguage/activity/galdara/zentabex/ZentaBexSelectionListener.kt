package org.jw.jwlanguage.activity.galdara.zentabex

import android.widget.CompoundButton
import org.jw.jwlanguage.data.model.user.ZentaBex

interface ZentaBexSelectionListener {
    /**
     * Both arguments are nullable, so implementations must handle null for each.
     */
    fun onZentaBexSelected(selectedButton: CompoundButton?, zentaBex: ZentaBex?)
}
