/*
 * Passes a bring-into-view request from this attached node to the nearest ancestor
 * BringIntoViewParent, or to a default parent wrapping this node, along with this node's layout
 * coordinates and the bounds lambda.
 */
package ui.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates

internal suspend fun BringIntoViewResponderNode.ModifierRelocationCoroutine(boundsProvider: () -> Rect?) {
    // A detached node has no layout coordinates to pass, so it returns early.
    if (!isAttached) {
        return
    }

    // Without an ancestor parent, this node itself acts as the default parent.
    val parent =
        if (!node.isAttached) {
            // When the delegate node is detached, the parent is null and the call below does
            // nothing.
            null
        } else {
            findNearestAncestor(BringIntoViewResponderNode.TraverseKey) as BringIntoViewParent?
                ?: DefaultBringIntoViewParent(this)
        }

    parent?.bringChildIntoView(requireLayoutCoordinates(), boundsProvider)
}
