/*
 * Builds a fresh combining flow over the repository on each invoke and collects it with a
 * CollectStep that carries the given FlowScope, the repository and the options.
 */
package app.flow

import app.flow.collect.CollectStep
import app.flow.data.FlowRepository
import app.flow.state.FlowFactory
import app.flow.state.FlowScope
import app.flow.state.OptionsState

class FlowCollectJob(
    private val flowRepository: FlowRepository,
    private val options: OptionsState<*>,
) {
    suspend operator fun invoke(transform: FlowScope) {
        val flow =
            FlowFactory.createCombiningFlow(
                FlowSource(flowRepository)
            )
        flow.collect(CollectStep(transform, flowRepository, options))
    }
}
