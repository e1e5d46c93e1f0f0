/*
 * Watches the given state through a Compose snapshot flow and hands each emitted value to a
 * collector wrapping the block.
 */
package app.coroutines

import app.download.LazyValueFactory
import app.ui.ContinuationWrapper
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState as StateEmitter

class CollectingLambda(@JvmField val owner: StateEmitter, @JvmField val block: suspend () -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits only when the value read differs from its previous emission.
        val flow = snapshotFlow(LazyValueFactory(13, this.owner))
        val handler = SignalCollector(this.block)
        flow.collect(ContinuationWrapper(handler, 28))
    }
}
