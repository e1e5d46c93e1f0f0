/*
 * Schedules a content repository for the shared details binding on the caller's scheduler, then
 * forwards the host's updates to a settings event handler bound to the callback.
 */
package ui.overlay

import app.settings.events.SettingsEventHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import ui.scheduling.ContentRepository
import ui.scheduling.Scheduler

suspend fun CoroutineScope.ResultDispatch(host: OverlayHolder, callback: ConstraintHelper) {
    val binding = DetailsBinding.instance
    val context = currentCoroutineContext()
    Scheduler.of(context).schedule(ContentRepository(0, binding))
    val updates = host.updates()
    // Without updates the function returns right after scheduling.
    if (updates != null) {
        val handler = SettingsEventHandler(5, callback)
        // Collects until cancelled
        MutableSharedFlow.l(updates as MutableSharedFlow, handler)
    }
}
