/*
 * Collects repository.library through an ItemsCollector built from a new empty list, the state and
 * index 0.
 */
package app.loader

import app.flow.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadPrimaryItems(private val repository: GaldaRaFragment, private val source: MutableState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val items = ArrayList<Any?>()
        repository.library.collect(ItemsCollector(items, source, 0))
    }
}
