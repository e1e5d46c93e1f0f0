package app.search.flow

import P2.e_2
import P2.h_2
import T2.r_2
import app.content.ContentActionHandler
import g9.c0_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.EmptyCoroutineContext

suspend fun FilterAndCombineCoroutine(
    optionsList: h_2,
    filterOptions: r_2,
    collector: e_2
) {
    // Each option passing the filter gets its own buffered flow that suspends its producer when
    // the buffer fills.
    val filteredFlows = optionsList.w
        .filter { it.b(filterOptions) }
        .map { g9.c_2(Q2.c_2(it, null), EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND) }
    // The array is empty when no option passes the filter.
    c0_2.n(CombiningFlow(0, filteredFlows.toList().toTypedArray<Flow<*>>()))
        .collect(ContentActionHandler(collector, 5, filterOptions))
}
