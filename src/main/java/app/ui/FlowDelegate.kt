package app.ui

import app.downloads.InstalledContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The filter steps the view models put on their trigger flows before merging or combining them
 * (one class for the several call sites, picked by [kind]):
 * - 2 and 5: a document's download states (phrase and picture document screens), only once the
 *   document is installed; that triggers the full reload of the screen.
 * - 3 and 6: the same states while the document is not installed; those only update the shown
 *   content status.
 * - 4, 7 and 9: the content repository's ready flag (words and phrases, pictures, category
 *   screens), only when it turns true, after its file caches are reloaded.
 */
class FlowDelegate<T>(private val source: Flow<T>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect { value -> if (passes(value)) collector.emit(value) }
    }

    private fun passes(value: Any?): Boolean = when (kind) {
        2, 5 -> value is InstalledContent
        3, 6 -> value !is InstalledContent
        4, 7, 9 -> value == true
        else -> throw IllegalArgumentException("FlowDelegate kind $kind is built by no caller in the app")
    }
}
