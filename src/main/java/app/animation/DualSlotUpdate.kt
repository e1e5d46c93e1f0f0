/*
 * Reports a move between two items to the owner as index-and-key entries, then scrolls to the
 * current first visible position.
 */
package app.animation

class DualSlotUpdate(
    private val owner: AnimationOwner,
    private val first: Any,
    private val second: Any
) {

    suspend operator fun invoke() {
        owner.onMove(
            HostEntry(
                owner.indexOf(this.first),
                owner.keyOf(this.first)
            ),
            HostEntry(
                owner.indexOf(this.second),
                owner.keyOf(this.second)
            )
        )

        // Read after onMove, so the scroll reapplies the position as it stands then.
        val index = owner.firstVisibleIndex()
        val offset = owner.firstVisibleOffset()
        owner.scrollToItem(index, offset)
    }
}
