/*
 * Implements one Flow whose collect behaviour is picked by an integer type, while data holds that
 * operator's input. Type 7 runs a collector block, types 1, 2, 3 and 6 forward another flow
 * through a ContinuationWrapper, type 5 collects a SearchFlow that may be stopped early, type 4
 * emits one value, type 0 combines an array of flows, and any other type runs a transformLatest
 * collection. The constructors only store the pair, so a data value of the wrong kind fails with a
 * ClassCastException only when collect runs.
 */
package app.search.flow

import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.`FlowKt__LimitKt$take$2$1`
import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1$3`
import app.ui.ContinuationWrapper
import app.ui.DelegatingFlow
import app.search2.SearchFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// One flow class serving several operators; [type] selects how [data] is collected.
class CombiningFlow : Flow<Any?> {
    /**
     * Set once at construction; it picks the when-branch in collect and fixes what type data must
     * have.
     */
    val type: Int
    val data: Any?

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        // A bare block always maps to the SafeCollector branch.
        type = 7
        data = block
    }

    constructor(type: Int, data: Any?) {
        this.type = type
        this.data = data
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            7 -> {
                val block = data as suspend FlowCollector<Any?>.() -> Unit
                // SafeCollector ties every emission from the block to the collector's current
                // coroutine context.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    safeCollector.block()
                } finally {
                    // Runs even if the block throws, so the wrapper's intercepted continuation is
                    // always released.
                    safeCollector.releaseIntercepted()
                }
            }
            6 -> {
                val w = ContinuationWrapper(collector, 29)
                (data as ChannelFlowTransformLatest<*, *>).collect(w)
            }
            5 -> {
                val w = IntRef()
                // A new marker for each collection lets the catch tell this collection's own abort
                // apart from one raised by a nested operator.
                val marker = Any()
                try {
                    val upstream = data as SearchFlow
                    val act = `FlowKt__LimitKt$take$2$1`(w, 3, collector, marker)
                    upstream.collect(act)
                } catch (e: AbortFlowException) {
                    // An abort owned by another marker belongs to an outer operator and has to
                    // propagate.
                    if (e.owner !== marker) throw e
                }
            }
            4 -> {
                collector.emit(data)
            }
            3 -> {
                val w = ContinuationWrapper(collector, 27)
                (data as MutableStateFlow<*>).collect(w)
            }
            2 -> {
                val w = ContinuationWrapper(collector, 23)
                (data as DelegatingFlow).collect(w)
            }
            1 -> {
                val w = ContinuationWrapper(collector, 21)
                (data as CombiningFlow).collect(w)
            }
            0 -> {
                val flows = data as Array<Flow<*>>
                // Starts the combine in its own scope without dispatching, and suspends the caller
                // until every child finishes, or returns at once if nothing suspended.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val x = ScopeCoroutine(continuation, continuation.context)
                    x.startUndispatchedOrReturn(x, kotlinx.coroutines.flow.internal.`CombineKt$combineInternal$2`(flows, { arrayOfNulls<Any?>(flows.size) }, `WorkConstraintsTracker$track$$inlined$combine$1$3`(null), collector, null))
                }
            }
            else -> {
                // Any type other than 0 to 7 must carry a ChannelFlowTransformLatest, or this cast throws.
                val inout = data as ChannelFlowTransformLatest<*, *>
                // Same undispatched scope start as type 0, here for the transformLatest
                // collection.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val x = ScopeCoroutine(continuation, continuation.context)
                    x.startUndispatchedOrReturn(x, kotlinx.coroutines.flow.internal.`ChannelFlowTransformLatest$flowCollect$3`(inout, collector, null))
                }
            }
        }
    }
}
