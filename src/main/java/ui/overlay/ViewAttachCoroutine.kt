/*
 * Builds a color update listener on the host's view, starts result dispatch when overlays are
 * enabled, notifies the listener, then attaches while the holder records it.
 */
package ui.overlay

import app.settings.events.ViewHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.flags.OverlayFlags
import ui.overlay.listener.OverlayListener

suspend fun CoroutineScope.ViewAttachCoroutine(
    host: ViewHost,
    listener: OverlayListener?,
    holder: OverlayHolder,
    factory: GaldaRaViewModel
) {
    val helper = ConstraintHelper(host.view)
    val attached = ColorUpdateListener(host.view, ViewCallbackAdapter(factory), helper)

    if (OverlayFlags.enabled) {
        // Launched in the receiver scope, so it runs alongside the attach and is cancelled with
        // that scope.
        launch {
            ResultDispatch(holder, helper)
        }
    }

    if (listener != null) {
        listener.onAttach(attached)
    }

    // Set before attaching so the holder reports the listener during the attachment.
    holder.active = attached
    try {
        host.attach(attached)
    } catch (error: Throwable) {
        // The attachment only ends by failing or being cancelled
        holder.active = null
        throw error
    }
}
