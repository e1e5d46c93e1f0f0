/*
 * Starts the owner's drop animation with the held entry and delay.
 */
package app.animation

class DelayedEmit(
    private val owner: AnimationOwner,
    private val item: HostEntry,
    private val delay: Long
) {

    suspend operator fun invoke() {
        owner.dropAnimation.start(this.item, this.delay)
    }
}
