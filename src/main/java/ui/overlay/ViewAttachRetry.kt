package ui.overlay

import app.settings.events.ViewHost
import d9.B_2
import ui.overlay.listener.OverlayListener

suspend fun ViewHost.ViewAttachRetry(
    listener: OverlayListener?,
    holder: OverlayHolder,
    factory: GaldaRaViewModel
) {
    B_2.g {
        // this@ViewAttachRetry is the ViewHost, not the lambda's own receiver.
        ViewAttachCoroutine(this@ViewAttachRetry, listener, holder, factory)
    }
}
