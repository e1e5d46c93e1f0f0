/*
 * Acts as a flow builder body that creates one WindowSettings from the content builder, emits it
 * once, then completes.
 */
package app.coroutines

import content.ContentBuilder
import kotlinx.coroutines.flow.FlowCollector

class FlowBuilderLambda(@JvmField val builder: ContentBuilder) :
    suspend (FlowCollector<WindowSettings>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<WindowSettings>) {
        val windowSettings = WindowSettings.create(this.builder, null)
        collector.emit(windowSettings)
    }
}
