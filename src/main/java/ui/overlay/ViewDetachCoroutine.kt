/*
 * Opens a host session for the view model, handing it the suspend block to run on a host.
 */
package ui.overlay

import app.settings.events.ViewHost
import app.settings.events.ViewHostSessions
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ViewDetachCoroutine(
    factory: GaldaRaViewModel,
    retry: suspend ViewHost.() -> Unit
) {
    ViewHostSessions.open(factory, retry)
}
