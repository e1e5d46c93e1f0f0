/*
 * Returns a suspend block calling openUriAndNotify on the activity; a null activity makes it do
 * nothing.
 */
package app.pictures

import app.content.uninstall.BaseActivity
import app.support.work.openUriAndNotify
import kotlinx.coroutines.CoroutineScope

internal fun ReleaseSessionSuspend(activity: BaseActivity?): suspend CoroutineScope.() -> Unit = {
    activity?.openUriAndNotify()
}
