/*
 * Acts as one step of a flow transformation, called with the downstream collector and each
 * upstream value. The public constructor used, taking a transform function or an owner, fixes
 * which of the two behaviors runs.
 */
package app.animation

import androidx.compose.runtime.snapshotFlow
import app.search.flow.CombiningFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Kind 0 switches flows on a boolean value; kind 1 emits the transformed value
class FlowTransformer private constructor(
    private val kind: Int,
    private val target: Any
)  {

    constructor(transform: suspend (Any?) -> Any?) : this(1, transform)

    constructor(owner: AnimationOwner) : this(0, owner)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (this.kind) {
            0 -> {
                // A non-Boolean value makes this cast throw; emitAll suspends until the chosen
                // inner flow completes.
                val combiningFlow: Flow<Any?> = if (value as Boolean) {
                    snapshotFlow(AnimationOwnerReader(this.target as AnimationOwner, 3))
                } else {
                    CombiningFlow(4, null)
                }
                collector.emitAll(combiningFlow)
            }
            else -> {
                collector.emit((this.target as suspend (Any?) -> Any?)(value))
            }
        }
    }
}
