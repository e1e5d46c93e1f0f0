package app.search.flow

import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import app.content.ContentActionHandler
import g9.c0_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.EmptyCoroutineContext

suspend fun FilterAndCombineCoroutine(
    optionsList: WorkConstraintsTracker,
    filterOptions: WorkSpec,
    collector: OnConstraintsStateChangedListener
) {
    // Each option passing the filter gets its own buffered flow that suspends its producer when
    // the buffer fills.
    val filteredFlows = optionsList.w
        .filter { it.b(filterOptions) }
        .map { kotlinx.coroutines.flow.CallbackFlowBuilder(Q2.c_2(it, null), EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND) }
    // The array is empty when no option passes the filter.
    c0_2.n(CombiningFlow(0, filteredFlows.toList().toTypedArray<Flow<*>>()))
        .collect(ContentActionHandler(collector, 5, filterOptions))
}
