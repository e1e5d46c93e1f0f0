/*
 * Registers this node in its holder's requester list while it is attached, so the holder's
 * bringIntoView reaches it, and drops it again on detach.
 */
package ui.bringintoview

import androidx.compose.ui.Modifier

internal class BringIntoViewRequesterNode : Modifier.Node() {
    var requester: BringIntoViewRequesterHolder? = null

    override fun onAttach() {
        // Removing the node first keeps it from being listed twice.
        requester?.requesters?.remove(this)
        requester?.requesters?.add(this)
        requester = requester
    }

    override fun onDetach() {
        requester?.requesters?.remove(this)
    }

    override val shouldAutoInvalidate: Boolean
        get() = false
}
