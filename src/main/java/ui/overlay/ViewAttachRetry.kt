/*
 * Runs the attach in a fresh coroutineScope that returns only once it and its launched children
 * finish.
 */
package ui.overlay

import app.settings.events.ViewHost
import kotlinx.coroutines.coroutineScope
import ui.overlay.listener.OverlayListener

suspend fun ViewHost.ViewAttachRetry(
    listener: OverlayListener?,
    holder: OverlayHolder,
    factory: GaldaRaViewModel
) {
    coroutineScope {
        ViewAttachCoroutine(this@ViewAttachRetry, listener, holder, factory)
    }
}
