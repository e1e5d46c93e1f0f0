/*
 * Callbacks a row uses to report an edited item or a delete request.
 */
package org.jw.jwlanguage.activity.galdara.zentabex.edit

import org.jw.jwlanguage.data.model.user.ZentaBexItem

interface ZentaBexItemListener {
    fun onZentaBexItemTypeChanged()
    fun onZentaBexItemDelete(zentaBexItem: ZentaBexItem)
}
