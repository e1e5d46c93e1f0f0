/*
 * Callbacks from the audio sequence list to its host: create, edit by id, select, delete and done.
 */
package org.jw.jwlanguage.activity.galdara.zentabex

import org.jw.jwlanguage.data.model.user.ZentaBex

interface ZentaBexListener {

    fun onCreateZentaBex()
    fun onEditZentaBex(zentaBexId: Int)
    fun onSelectedZentaBexChanged(zentaBex: ZentaBex)
    fun onZentaBexDeleteClicked(zentaBex: ZentaBex)
    fun onZentaBexDoneClicked()
}
