package ui.bringintoview

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect
import ui.relocation.bringIntoView

/**
 * Saves all the [BringIntoViewRequesterNode] attached to this holder and asks each of them
 * to bring the given rectangle into view.
 */
internal class BringIntoViewRequesterHolder {
    val requesters = mutableVectorOf<BringIntoViewRequesterNode>()

    /**
     * Calls each attached node in turn, so each request finishes before the next starts.
     */
    suspend fun bringIntoView(rect: Rect?) {
        requesters.forEach {
            it.bringIntoView(rect)
        }
    }
}
