/*
 * Suspends until a child's bounds are brought into view by the responder, or returns at once when
 * the child has no bounds or they are already visible. Each call is queued as a
 * BringIntoViewRequest, ordered so that contained rectangles sit after their container. A new
 * rectangle that neither fits inside nor contains an older one cancels that older request and
 * every request after it.
 */
package ui.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.gestures.BringIntoViewRequest

internal suspend fun BringIntoViewResponderNode.BringIntoViewCoroutine(
    childCoordinates: LayoutCoordinates,
    boundsProvider: () -> Rect?,
) {
    val contentInView = responder
    // This is a lambda, so a queued request re-reads the child's bounds each time they are asked
    // for, after layout has moved.
    val localRect: () -> Rect? = { localRectOf(childCoordinates, boundsProvider) }
    val rect = localRect()
    // Nothing to do without bounds or when they are already visible.
    if (rect == null || contentInView.isMaxVisible(rect, contentInView.viewportSize)) {
        return
    }

    suspendCancellableCoroutine<Unit> { cont ->
        val request = BringIntoViewRequest(localRect, cont)
        val queue = contentInView.bringIntoViewRequests
        val requestRect = localRect()
        // The bounds can vanish between the first check and this point; the call then completes
        // without being queued.
        if (requestRect == null) {
            cont.resume(Unit)
            return@suspendCancellableCoroutine
        }
        // Removing the request when it is cancelled keeps dead continuations out of the queue.
        cont.invokeOnCancellation { queue.requests.remove(request) }

        val requesters = queue.requests
        run enqueue@{
            for (i in requesters.indices.reversed()) {
                val itemRect = requesters[i].currentBounds()
                if (itemRect != null) {
                    val overlap = requestRect.intersect(itemRect)
                    // For example, A at (0,0,100,100) is queued and B at (10,10,20,20) arrives:
                    // their overlap equals B, so B goes right after A.
                    if (overlap == requestRect) {
                        // the new request is contained in an existing request.
                        requesters.add(i + 1, request)
                        return@enqueue
                    }

                    // If C at (200,200,300,300) arrives, the overlap with A is empty, which is not
                    // A, so A and every request after it are cancelled.
                    if (overlap != itemRect) {
                        // requests are not overlapping, the old one loses.
                        val throwable =
                            CancellationException(
                                "bringIntoView call interrupted by a newer, " + "non-overlapping call"
                            )

                        (requesters.lastIndex downTo i).forEach {
                            requesters[it].continuation.cancel(throwable)
                        }
                    }
                }
            }

            // otherwise add it at the beginning
            requesters.add(0, request)
        }

        // The animation is started only when none is already running.
        if (!contentInView.isAnimationRunning) {
            contentInView.launchAnimation()
        }
    }
}
