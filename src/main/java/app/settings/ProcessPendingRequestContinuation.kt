package app.settings

import app.support.work.openUriAndNotify
import app.content.uninstall.BaseActivity

internal suspend fun ProcessPendingRequestContinuation(pendingRequest: BaseActivity?) {
    // A null request is ignored, so nothing is opened or notified.
    if (pendingRequest != null) {
        openUriAndNotify(pendingRequest)
    }
}
