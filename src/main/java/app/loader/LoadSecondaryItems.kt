/*
 * Same as the primary loader but with index 1: it collects repository.library into a fresh list
 * through ItemsCollector.
 */
package app.loader

import app.flow.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadSecondaryItems(private val repository: GaldaRaFragment, private val source: MutableState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val items = ArrayList<Any?>()
        repository.library.collect(ItemsCollector(items, source, 1))
    }
}
