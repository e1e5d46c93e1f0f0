/*
 * Suspend lambda that, when invoked, passes the captured pending request to openUriAndNotify.
 */
package app.settings

import app.support.work.openUriAndNotify
import app.content.uninstall.BaseActivity

internal class ProcessPendingRequestContinuation(private val pendingRequest: BaseActivity?, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // A null pending request turns the invocation into a no-op.
    if (pendingRequest != null) {
        openUriAndNotify(pendingRequest)
    }
}
}
