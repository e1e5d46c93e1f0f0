/*
 * Scrolls the host by each value received from the source, multiplied by a sign chosen once at
 * start.
 */
package app.animation

import app.actions.AnimationCoroutine
import app.ui.Orientation

class ScrollAnimator(
    private val host: AnimationCoroutine,
    private val reverse: Boolean,
    private val source: ScrollSource
)  {

    suspend operator fun invoke() {
        val reversed = this.host.state.isReversed
        // Example: reverse true, horizontal, not reversed gives -1f, so a received 5f scrolls by
        // -5f; vertical or reverse false gives 1f unless reversed.
        val scrollValue = if (this.reverse) {
            if (this.host.state.orientation == Orientation.Vertical) {
                if (!reversed) 1f else -1f
            } else {
                if (reversed) 1f else -1f
            }
        } else {
            if (!reversed) 1f else -1f
        }

        // Scrolls by every received value until the coroutine is cancelled
        while (true) {
            val newValue = source.values.receive()
            ScrollTarget.scrollBy(this.host, newValue * scrollValue)
        }
    }
}
