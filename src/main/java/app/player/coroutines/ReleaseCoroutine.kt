/*
 * Calls openUriAndNotify on the activity and does nothing when the receiver is null.
 */
package app.player.coroutines

import app.content.uninstall.BaseActivity
import app.support.work.openUriAndNotify

suspend fun BaseActivity?.ReleaseCoroutine() {
    if (this != null) {
        openUriAndNotify()
    }
}
