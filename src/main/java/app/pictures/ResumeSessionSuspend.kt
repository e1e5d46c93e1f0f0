/*
 * A suspend function object whose invoke calls openUriAndNotify on the held activity and skips the
 * call when the activity is null.
 */
package app.pictures

import app.content.uninstall.BaseActivity
import app.support.work.openUriAndNotify
import kotlinx.coroutines.CoroutineScope

internal class ResumeSessionSuspend(private val activity: BaseActivity?, continuation: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    activity?.openUriAndNotify()
}
}
