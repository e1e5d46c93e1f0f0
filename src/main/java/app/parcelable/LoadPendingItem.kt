/*
 * Awaits the pending item through AppUtils; a null item does nothing.
 */
package app.parcelable

import common.AppUtils
import core.PendingItem

class LoadPendingItem(
    val pendingItem: PendingItem?,
) {
    suspend fun run() {
        pendingItem?.let { AppUtils.awaitPending(it) }
    }
}
