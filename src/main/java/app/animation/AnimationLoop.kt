/*
 * Sends a float to the owner's scroll channel once per frame until that float becomes exactly 0f
 * or the owner's job is missing or inactive.
 */
package app.animation

import androidx.compose.runtime.withFrameMillis
import app.ui.DispatchLambda
import kotlin.jvm.internal.Ref

class AnimationLoop(
    private val initial: Float,
    private val owner: AnimationOwner
) {

    suspend operator fun invoke() {
        // Both refs go to DispatchLambda each frame, so changes it makes carry into the loop; an
        // initial 0f never loops.
        val newValue = Ref.FloatRef()
        newValue.element = initial
        val lastFrame = Ref.LongRef()
        while (newValue.element != 0f) {
            val job = owner.job
            if (job == null || !job.isActive) {
                break
            }
            withFrameMillis(DispatchLambda(lastFrame, newValue, this.owner, 12))
            this.owner.scrollChannel.trySend(newValue.element)
        }
    }
}
